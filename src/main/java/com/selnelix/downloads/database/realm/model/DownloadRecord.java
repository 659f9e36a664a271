/*
 * Realm-persisted row for one downloaded item: content identity, file and segment progress, DRM
 * licence data, display metadata and playback statistics, each in a private field. Every public
 * getter and setter goes through a short-named accessor from the Realm proxy interface instead of
 * touching the field. A subclass that overrides those accessors, such as a Realm-generated proxy,
 * therefore takes over reading and storing every value. The accessor bodies at the end only read
 * and write the plain fields.
 */
package com.selnelix.downloads.database.realm.model;

import com.sky.playerframework.player.coreplayer.api.download.DownloadErrorType;

import io.realm.com_selnelix_downloads_database_realm_model_DownloadRecordRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;
import io.realm.RealmObject;

public class DownloadRecord extends RealmObject implements com_selnelix_downloads_database_realm_model_DownloadRecordRealmProxyInterface {
    private String cast;
    private String contentId;
    private String entityId;
    private String genre;
    private String imageUrl;
    private String localPath;
    private String rating;
    private String synopsis;
    private String title;
    private String subtitle;
    private String posterUrl;
    private String backdropUrl;
    private String thumbnail;
    private String drmUrl;
    private String licenceUrl;
    private String licenceToken;
    /**
     * Stores a DownloadErrorType as its name() string, written by setDrmState and parsed back by
     * getDrmState.
     */
    private String drmState;
    private String releaseYear;
    private String country;
    private String director;
    private String language;
    private String audioTrack;
    private String videoTrack;
    private String statusText;

    private float score;
    private double duration;

    /**
     * An int code kept apart from drmState; nothing in this class converts between the two.
     */
    private int errorCode;
    private int progress;
    private int retryCount;
    private int sortIndex;
    private int segmentCount;
    private int segmentTotal;

    /**
     * downloadedBytes and fileSize are set independently, and progress is a separate int that
     * nothing here derives from them.
     */
    private long downloadedBytes;
    private long fileSize;
    private long expiresAt;

    private double averageBitrate;
    private double peakBitrate;

    public DownloadRecord() {
        // realm$injectObjectContext() runs only when the runtime type also implements RealmObjectProxy; a plain DownloadRecord skips it.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Each public getter and setter calls its interface accessor, ab() here reading sortIndex,
     * instead of the field, so an overriding proxy subclass sees every access.
     */
    public int getSortIndex() {
        return ab();
    }

    public void setSortIndex(int sortIndex) {
        h(sortIndex);
    }

    public int getRetryCount() {
        return ac();
    }

    public void setRetryCount(int retryCount) {
        i(retryCount);
    }

    public int getProgress() {
        return ad();
    }

    public void setProgress(int progress) {
        j(progress);
    }

    public long getFileSize() {
        return N();
    }

    /**
     * Resolves to d(long), which writes fileSize; setDuration passes a double and so reaches
     * d(double), which writes duration, so changing either parameter type would silently switch
     * the field written.
     */
    public void setFileSize(long fileSize) {
        d(fileSize);
    }

    public String getContentId() {
        return W();
    }

    public void setContentId(String contentId) {
        G(contentId);
    }

    public int getErrorCode() {
        return X();
    }

    public void setErrorCode(int errorCode) {
        g(errorCode);
    }

    public long getDownloadedBytes() {
        return Y();
    }

    /**
     * Resolves to e(long) for downloadedBytes, while setAverageBitrate reaches e(double) for
     * averageBitrate.
     */
    public void setDownloadedBytes(long downloadedBytes) {
        e(downloadedBytes);
    }

    public String getLicenceToken() {
        return Z();
    }

    public void setLicenceToken(String licenceToken) {
        H(licenceToken);
    }

    /**
     * P() reads imageUrl, whereas P(String), reached by setGenre, writes genre.
     */
    public String getImageUrl() {
        return P();
    }

    /**
     * M(String) writes backdropUrl, whereas M() with no argument reads entityId.
     */
    public void setBackdropUrl(String backdropUrl) {
        M(backdropUrl);
    }

    public void setImageUrl(String imageUrl) {
        z(imageUrl);
    }

    /**
     * O() reads title; O(String), reached by setRating, writes rating.
     */
    public String getTitle() {
        return O();
    }

    public void setTitle(String title) {
        y(title);
    }

    public String getEntityId() {
        return M();
    }

    public void setEntityId(String entityId) {
        x(entityId);
    }

    /**
     * Q() reads localPath; Q(String) writes cast for setCast.
     */
    public String getLocalPath() {
        return Q();
    }

    public void setLocalPath(String localPath) {
        A(localPath);
    }

    /**
     * R() reads thumbnail; R(String) writes director for setDirector.
     */
    public String getThumbnail() {
        return R();
    }

    public void setThumbnail(String thumbnail) {
        B(thumbnail);
    }

    /**
     * S() reads subtitle; S(String) writes releaseYear.
     */
    public String getSubtitle() {
        return S();
    }

    public void setSubtitle(String subtitle) {
        C(subtitle);
    }

    /**
     * T() reads audioTrack; T(String) writes country.
     */
    public String getAudioTrack() {
        return T();
    }

    public void setAudioTrack(String audioTrack) {
        D(audioTrack);
    }

    /**
     * U() reads videoTrack; U(String) writes language.
     */
    public String getVideoTrack() {
        return U();
    }

    public void setVideoTrack(String videoTrack) {
        E(videoTrack);
    }

    public String getDrmUrl() {
        return V();
    }

    public void setDrmUrl(String drmUrl) {
        F(drmUrl);
    }

    public String getStatusText() {
        return aa();
    }

    public void setStatusText(String statusText) {
        I(statusText);
    }

    public int getSegmentCount() {
        return ae();
    }

    public void setSegmentCount(int segmentCount) {
        k(segmentCount);
    }

    public int getSegmentTotal() {
        return af();
    }

    public void setSegmentTotal(int segmentTotal) {
        l(segmentTotal);
    }

    public long getExpiresAt() {
        return ag();
    }

    /**
     * f(long) writes expiresAt; the double overload f(double) writes peakBitrate.
     */
    public void setExpiresAt(long expiresAt) {
        f(expiresAt);
    }

    public double getDuration() {
        return ah();
    }

    public void setDuration(double duration) {
        d(duration);
    }

    /**
     * state must not be null, since name() on null throws NullPointerException, so drmState cannot
     * be cleared through this setter.
     */
    public void setDrmState(DownloadErrorType state) {
        J(state.name());
    }

    public DownloadErrorType getDrmState() {
        // A null stored string gives null; a stored string that names no DownloadErrorType
        // constant makes valueOf throw IllegalArgumentException.
        return ai() != null ? DownloadErrorType.valueOf(ai()) : null;
    }

    public String getLicenceUrl() {
        return aj();
    }

    public void setLicenceUrl(String licenceUrl) {
        K(licenceUrl);
    }

    /**
     * Stores the value as given, null included; only getPosterUrl replaces null.
     */
    public void setPosterUrl(String posterUrl) {
        L(posterUrl);
    }

    /**
     * The poster, backdrop, synopsis, rating, genre, cast, director, release year, country and
     * language getters turn null into an empty string, calling their accessor twice. Title,
     * imageUrl, localPath and the other string getters return null as stored.
     */
    public String getPosterUrl() {
        return ak() != null ? ak() : "";
    }

    public String getBackdropUrl() {
        return al() != null ? al() : "";
    }

    public void setSynopsis(String synopsis) {
        N(synopsis);
    }

    public void setRating(String rating) {
        O(rating);
    }

    public void setGenre(String genre) {
        P(genre);
    }

    public void setCast(String cast) {
        Q(cast);
    }

    public void setScore(float score) {
        b(score);
    }

    public String getSynopsis() {
        return am() != null ? am() : "";
    }

    public String getRating() {
        return an() != null ? an() : "";
    }

    public String getGenre() {
        return ao() != null ? ao() : "";
    }

    public String getCast() {
        return ap() != null ? ap() : "";
    }

    public float getScore() {
        return aq();
    }

    public String getDirector() {
        return ar() != null ? ar() : "";
    }

    public void setDirector(String director) {
        R(director);
    }

    public String getReleaseYear() {
        return as() != null ? as() : "";
    }

    public void setReleaseYear(String releaseYear) {
        S(releaseYear);
    }

    public String getCountry() {
        return at() != null ? at() : "";
    }

    public void setCountry(String country) {
        T(country);
    }

    public String getLanguage() {
        return au() != null ? au() : "";
    }

    public void setLanguage(String language) {
        U(language);
    }

    public void setAverageBitrate(double averageBitrate) {
        e(averageBitrate);
    }

    public double getAverageBitrate() {
        return av();
    }

    public void setPeakBitrate(double peakBitrate) {
        f(peakBitrate);
    }

    public double getPeakBitrate() {
        return aw();
    }

    // Delegates to the state check of the Realm base object.
    public boolean isRecordValid() {
        return isValid();
    }


    /**
     * Accessor bodies from here on only read or write the plain field; the public methods above
     * are their callers.
     */
    @Override
    public void b(float f) {
        score = f;
    }

    @Override
    public void A(String localPath) {
        this.localPath = localPath;
    }

    @Override
    public void d(double duration) {
        this.duration = duration;
    }

    @Override
    public void B(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    @Override
    public void C(String subtitle) {
        this.subtitle = subtitle;
    }

    @Override
    public void D(String audioTrack) {
        this.audioTrack = audioTrack;
    }

    @Override
    public void E(String videoTrack) {
        this.videoTrack = videoTrack;
    }

    @Override
    public void F(String drmUrl) {
        this.drmUrl = drmUrl;
    }

    @Override
    public void G(String contentId) {
        this.contentId = contentId;
    }

    @Override
    public void H(String licenceToken) {
        this.licenceToken = licenceToken;
    }

    @Override
    public void I(String statusText) {
        this.statusText = statusText;
    }

    @Override
    public void J(String drmState) {
        this.drmState = drmState;
    }

    @Override
    public void K(String licenceUrl) {
        this.licenceUrl = licenceUrl;
    }

    @Override
    public void L(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    /**
     * M() reads entityId, but the M(String) overload below writes backdropUrl; likewise for N
     * through U, the getter and setter of one letter touch different fields, e.g. O() reads title
     * and O(String) writes rating.
     */
    @Override
    public String M() {
        return entityId;
    }

    @Override
    public void M(String backdropUrl) {
        this.backdropUrl = backdropUrl;
    }

    /**
     * N() reads fileSize for getFileSize, while N(String) writes synopsis.
     */
    @Override
    public long N() {
        return fileSize;
    }

    @Override
    public void N(String synopsis) {
        this.synopsis = synopsis;
    }

    @Override
    public String O() {
        return title;
    }

    @Override
    public void O(String rating) {
        this.rating = rating;
    }

    @Override
    public String P() {
        return imageUrl;
    }

    @Override
    public void P(String genre) {
        this.genre = genre;
    }

    @Override
    public String Q() {
        return localPath;
    }

    @Override
    public void Q(String cast) {
        this.cast = cast;
    }

    @Override
    public String R() {
        return thumbnail;
    }

    @Override
    public void R(String director) {
        this.director = director;
    }

    @Override
    public String S() {
        return subtitle;
    }

    @Override
    public void S(String releaseYear) {
        this.releaseYear = releaseYear;
    }

    @Override
    public String T() {
        return audioTrack;
    }

    @Override
    public void T(String country) {
        this.country = country;
    }

    @Override
    public String U() {
        return videoTrack;
    }

    @Override
    public void U(String language) {
        this.language = language;
    }

    @Override
    public String V() {
        return drmUrl;
    }

    @Override
    public String W() {
        return contentId;
    }

    @Override
    public int X() {
        return errorCode;
    }

    @Override
    public long Y() {
        return downloadedBytes;
    }

    @Override
    public String Z() {
        return licenceToken;
    }

    @Override
    public String aa() {
        return statusText;
    }

    /**
     * ab through aw are the getter side of the interface, each returning one field to the public
     * getter of the same property.
     */
    @Override
    public int ab() {
        return sortIndex;
    }

    @Override
    public int ac() {
        return retryCount;
    }

    @Override
    public int ad() {
        return progress;
    }

    @Override
    public int ae() {
        return segmentCount;
    }

    @Override
    public int af() {
        return segmentTotal;
    }

    @Override
    public long ag() {
        return expiresAt;
    }

    @Override
    public double ah() {
        return duration;
    }

    /**
     * Returns the raw drmState string that getDrmState converts.
     */
    @Override
    public String ai() {
        return drmState;
    }

    @Override
    public String aj() {
        return licenceUrl;
    }

    /**
     * Returns posterUrl, possibly null; getPosterUrl applies the empty-string default.
     */
    @Override
    public String ak() {
        return posterUrl;
    }

    @Override
    public String al() {
        return backdropUrl;
    }

    @Override
    public String am() {
        return synopsis;
    }

    @Override
    public String an() {
        return rating;
    }

    @Override
    public String ao() {
        return genre;
    }

    @Override
    public String ap() {
        return cast;
    }

    /**
     * Returns score, which b(float) writes.
     */
    @Override
    public float aq() {
        return score;
    }

    @Override
    public String ar() {
        return director;
    }

    @Override
    public String as() {
        return releaseYear;
    }

    @Override
    public String at() {
        return country;
    }

    @Override
    public String au() {
        return language;
    }

    @Override
    public double av() {
        return averageBitrate;
    }

    @Override
    public double aw() {
        return peakBitrate;
    }

    /**
     * d(long) is the fileSize setter; d(double) above writes duration, chosen by argument type.
     */
    @Override
    public void d(long j) {
        fileSize = j;
    }

    /**
     * Writes entityId; called by setEntityId.
     */
    public void x(String entityId) {
        this.entityId = entityId;
    }

    @Override
    public void e(long j) {
        downloadedBytes = j;
    }

    @Override
    public void f(long j) {
        expiresAt = j;
    }

    @Override
    public void g(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public void h(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    @Override
    public void i(int retryCount) {
        this.retryCount = retryCount;
    }

    @Override
    public void j(int progress) {
        this.progress = progress;
    }

    /**
     * The double overload of e, writing averageBitrate; e(long) above writes downloadedBytes.
     */
    @Override
    public void e(double averageBitrate) {
        this.averageBitrate = averageBitrate;
    }

    @Override
    public void k(int segmentCount) {
        this.segmentCount = segmentCount;
    }

    @Override
    public void l(int segmentTotal) {
        this.segmentTotal = segmentTotal;
    }

    /**
     * The double overload of f, writing peakBitrate for setPeakBitrate.
     */
    @Override
    public void f(double peakBitrate) {
        this.peakBitrate = peakBitrate;
    }

    /**
     * y and z are the title and imageUrl setters used by setTitle and setImageUrl.
     */
    @Override
    public void y(String title) {
        this.title = title;
    }

    @Override
    public void z(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
