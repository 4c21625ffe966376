package app.pinlock

/**
 * PIN碼狀態
 */
enum class PinLockStatus {
    /**
     * 設置密碼
     */
    SET_PWD,
    /**
     * 密碼確認
     * @note 進行PIN碼變更時, 第一次先確認舊密碼輸入是否正確
     */
    VERIFY_RESET_PWD,
    /**
     * 密碼確認
     */
    VERIFY_PWD,
}
