/*
 * Immutable value for one track entry: a numeric id, a name, a language and a selection flag. The
 * constructor refuses a null name or language, which lets equals and hashCode call methods on them
 * directly. The id and flag are primitives compared with ==.
 */
package com.selnelix.player.model;

final class AutoValue_AudioSubtitleMetaData extends AudioSubtitleMetaData {

    private final int id;
    private final String name;
    private final String language;
    private final boolean isSelected;

    AutoValue_AudioSubtitleMetaData(
            final int id,
            final String name,
            final String language,
            final boolean isSelected) {
        this.id = id;
        if (name == null) {
            throw new NullPointerException("Null name");
        }
        this.name = name;
        if (language == null) {
            throw new NullPointerException("Null language");
        }
        this.language = language;
        this.isSelected = isSelected;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getLanguage() {
        return language;
    }

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    @Override
    public String toString() {
        return "AudioSubtitleMetaData{"
                + "id=" + id
                + ", name=" + name
                + ", language=" + language
                + ", isSelected=" + isSelected
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof AudioSubtitleMetaData) {
            AudioSubtitleMetaData that = (AudioSubtitleMetaData) o;
            // Accepts any AudioSubtitleMetaData and includes the selection flag in equality, so
            // the same id, name and language selected and unselected are unequal.
            return (this.id == that.getId())
                    && (this.name.equals(that.getName()))
                    && (this.language.equals(that.getLanguage()))
                    && (this.isSelected == that.isSelected());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // The id goes in as its raw int value. Example: id 5 with h at 1000003 gives 1000003 ^ 5 =
        // 1000006 before the next multiply.
        h ^= this.id;
        h *= 1000003;
        h ^= this.name.hashCode();
        h *= 1000003;
        h ^= this.language.hashCode();
        h *= 1000003;
        h ^= this.isSelected ? 1231 : 1237;
        return h;
    }
}
