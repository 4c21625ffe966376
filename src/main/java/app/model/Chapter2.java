/*
 * One page entry, either a comic image or an ad, holding its image URLs plus reading and download
 * state; entries compare equal by chapterId alone.
 */
package app.model;

public class Chapter2 {
	public enum ItemType {
		comic,
		ad
	}

	// id/位置
	public int sourceId; // 对应Source
	public int chapterId; // 对应Chapter

	// 图片地址
	public String[] urls;
	/**
	 * Returns the first URL; the single-URL constructor guarantees one, while an empty array given
	 * to the other constructor makes this throw.
	 */
	public String getUrl( )
	{
		return urls[0];
	}

	// 页数/页数索引
	public int pageCount;
	public int pageIndex; // 阅读-页索引

	public int readCount; // 观看次数
	public int lastReadPage; // 上次看到第几张图片
	public boolean downloaded; //是否已经下载过
	public boolean selected;
    
    public ItemType type;
	public String title;

	public Chapter2(int sourceId, String url, boolean downloaded) {
        // A single URL gives pageCount -1 and pageIndex 0.
        this(sourceId, new String[]{url}, -1, 0, downloaded);
	}

    public Chapter2(int sourceId, String[] urls, int pageCount, int pageIndex, boolean downloaded)
    {
        this.sourceId = sourceId;

        this.urls = urls;
        this.pageCount = pageCount;
        this.pageIndex = pageIndex;

        this.readCount = 0;
        this.lastReadPage = 0;
        this.downloaded = downloaded;
        this.selected = false;
        this.type = ItemType.comic;
		this.title = "";
    }

	/**
	 * Only chapterId is compared, and neither constructor assigns it, so entries left at the
	 * default 0 all compare equal.
	 */
	public boolean equals(Object obj)
	{
		if (obj instanceof Chapter2) {
			Chapter2 source = (Chapter2) obj;
			return source.chapterId == this.chapterId;
		}
		return false;
	}
}
