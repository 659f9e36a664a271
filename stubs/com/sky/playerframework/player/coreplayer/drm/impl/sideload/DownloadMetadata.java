// Stand-in for the player framework's download engine (a device); see README, Stand-ins.
package com.sky.playerframework.player.coreplayer.drm.impl.sideload;

/**
 * Stand-in for the player framework's download engine: the metadata kept with a download. Its
 * setters carry the library's short names; a(String) is the content key the engine reports the
 * download under.
 */
public class DownloadMetadata {
    private String contentKey;
    private String name;
    private String description;
    private String subtitle;
    private String contentId;
    private String imageUrl;
    private int bitrate;
    private int width;
    private int height;
    private long size;
    private long createdAt;

    public void a(String contentKey) { this.contentKey = contentKey; }
    public void b(String name) { this.name = name; }
    public void c(String description) { this.description = description; }
    public void d(String subtitle) { this.subtitle = subtitle; }
    public void e(String contentId) { this.contentId = contentId; }
    public void f(String imageUrl) { this.imageUrl = imageUrl; }
    public void a(int bitrate) { this.bitrate = bitrate; }
    public void b(int width) { this.width = width; }
    public void c(int height) { this.height = height; }
    public void a(long size) { this.size = size; }
    public void b(long createdAt) { this.createdAt = createdAt; }

    /** The content key the engine reports this download under. */
    public String getContentKey() {
        return contentKey;
    }
}
