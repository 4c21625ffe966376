package listener

/** Marks the list adapters of the screens that edit their items (notices, likes, messages). */
interface ItemEditListener
