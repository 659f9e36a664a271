/*
 * Bundles a required DownloadAssetMetadata and a required Boolean with three optional values
 * (SpsContentInfo, DrmContentInfo and a Throwable) into an immutable record with value equality.
 * The nested Builder collects them, and build() constructs the record only if both required values
 * were set. Optional values may be null throughout: in the constructor, the setters, equals and
 * hashCode.
 */
package com.selnelix.downloads.model;

abstract class $AutoValue_DownloadContentInfo extends DownloadContentInfo {

  private final DownloadAssetMetadata downloadAssetMetadata;

  private final SpsContentInfo spsContentInfo;

  private final DrmContentInfo drmContentInfo;

  private final Throwable throwable;

  /**
   * Required even though it is boxed; Builder.renewal sets it and getAutoRenew returns it.
   */
  private final Boolean isFromCache;

  $AutoValue_DownloadContentInfo(
      DownloadAssetMetadata downloadAssetMetadata,
      SpsContentInfo spsContentInfo,
      DrmContentInfo drmContentInfo,
      Throwable throwable,
      Boolean isFromCache) {
    if (downloadAssetMetadata == null) {
      throw new NullPointerException("Null downloadAssetMetadata");
    }
    this.downloadAssetMetadata = downloadAssetMetadata;
    // The three optional values are stored without any check and may be null.
    this.spsContentInfo = spsContentInfo;
    this.drmContentInfo = drmContentInfo;
    this.throwable = throwable;
    if (isFromCache == null) {
      throw new NullPointerException("Null isFromCache");
    }
    this.isFromCache = isFromCache;
  }

  @Override
  public DownloadAssetMetadata getAssetMetadata() {
    return downloadAssetMetadata;
  }

  @Override
  public SpsContentInfo getSpsContentInfo() {
    return spsContentInfo;
  }

  @Override
  public DrmContentInfo getDrmContentInfo() {
    return drmContentInfo;
  }

  @Override
  public Throwable getError() {
    return throwable;
  }

  @Override
  public Boolean getAutoRenew() {
    return isFromCache;
  }

  @Override
  public String toString() {
    return "DownloadContentInfo{"
        + "downloadAssetMetadata=" + downloadAssetMetadata + ", "
        + "spsContentInfo=" + spsContentInfo + ", "
        + "drmContentInfo=" + drmContentInfo + ", "
        + "throwable=" + throwable + ", "
        + "isFromCache=" + isFromCache
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any DownloadContentInfo and reads it through its accessors. Optional fields count as
    // equal when both are null, while the required fields call equals directly because they are
    // never null.
    if (o instanceof DownloadContentInfo) {
      DownloadContentInfo that = (DownloadContentInfo) o;
      return (this.downloadAssetMetadata.equals(that.getAssetMetadata()))
           && ((this.spsContentInfo == null) ? (that.getSpsContentInfo() == null) : this.spsContentInfo.equals(that.getSpsContentInfo()))
           && ((this.drmContentInfo == null) ? (that.getDrmContentInfo() == null) : this.drmContentInfo.equals(that.getDrmContentInfo()))
           && ((this.throwable == null) ? (that.getError() == null) : this.throwable.equals(that.getError()))
           && (this.isFromCache.equals(that.getAutoRenew()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= downloadAssetMetadata.hashCode();
    h *= 1000003;
    // A null optional value contributes 0, which agrees with equals treating two nulls as equal.
    h ^= (spsContentInfo == null) ? 0 : spsContentInfo.hashCode();
    h *= 1000003;
    h ^= (drmContentInfo == null) ? 0 : drmContentInfo.hashCode();
    h *= 1000003;
    h ^= (throwable == null) ? 0 : throwable.hashCode();
    h *= 1000003;
    h ^= isFromCache.hashCode();
    return h;
  }

  /**
   * Only assetMetadata and renewal must be called before build(); the optional setters accept
   * null, and skipping them leaves those values null.
   */
  static final class Builder extends DownloadContentInfo.Builder {
    private DownloadAssetMetadata downloadAssetMetadata;
    private SpsContentInfo spsContentInfo;
    private DrmContentInfo drmContentInfo;
    private Throwable throwable;
    private Boolean isFromCache;
    Builder() {
    }

    @Override
    public DownloadContentInfo.Builder assetMetadata(DownloadAssetMetadata downloadAssetMetadata) {
      if (downloadAssetMetadata == null) {
        throw new NullPointerException("Null downloadAssetMetadata");
      }
      this.downloadAssetMetadata = downloadAssetMetadata;
      return this;
    }

    @Override
    public DownloadContentInfo.Builder spsContentInfo(SpsContentInfo spsContentInfo) {
      this.spsContentInfo = spsContentInfo;
      return this;
    }

    @Override
    public DownloadContentInfo.Builder drmContentInfo(DrmContentInfo drmContentInfo) {
      this.drmContentInfo = drmContentInfo;
      return this;
    }

    @Override
    public DownloadContentInfo.Builder error(Throwable throwable) {
      this.throwable = throwable;
      return this;
    }

    /**
     * Rejects null at once, although the field is a Boolean object.
     */
    @Override
    public DownloadContentInfo.Builder renewal(Boolean isFromCache) {
      if (isFromCache == null) {
        throw new NullPointerException("Null isFromCache");
      }
      this.isFromCache = isFromCache;
      return this;
    }

    @Override
    public DownloadContentInfo build() {
      // If neither required value was set, the message is "Missing required properties:
      // downloadAssetMetadata isFromCache".
      String missing = "";
      if (this.downloadAssetMetadata == null) {
        missing += " downloadAssetMetadata";
      }
      if (this.isFromCache == null) {
        missing += " isFromCache";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_DownloadContentInfo(
          this.downloadAssetMetadata,
          this.spsContentInfo,
          this.drmContentInfo,
          this.throwable,
          this.isFromCache);
    }
  }

}
