/*
 * Holds four int properties in final fields, and bases equality, hashing and the text form on all
 * four. The nested Builder gathers the same four values and refuses to build until each one has
 * been set, then creates an AutoValue_ColorPalette from them.
 */
package com.selnelix.corecomponents.data.model;

abstract class $AutoValue_ColorPalette extends ColorPalette {

  private final int primary;

  private final int secondary;

  private final int primaryForDarkBackground;

  private final int tertiary;

  $AutoValue_ColorPalette(
      int primary,
      int secondary,
      int primaryForDarkBackground,
      int tertiary) {
    this.primary = primary;
    this.secondary = secondary;
    this.primaryForDarkBackground = primaryForDarkBackground;
    this.tertiary = tertiary;
  }

  @Override
  public int primary() {
    return primary;
  }

  @Override
  public int secondary() {
    return secondary;
  }

  @Override
  public int primaryForDarkBackground() {
    return primaryForDarkBackground;
  }

  @Override
  public int tertiary() {
    return tertiary;
  }

  @Override
  public String toString() {
    return "ColorPalette{"
        + "primary=" + primary + ", "
        + "secondary=" + secondary + ", "
        + "primaryForDarkBackground=" + primaryForDarkBackground + ", "
        + "tertiary=" + tertiary
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any ColorPalette counts and is read through its accessors, so a different implementation
    // holding the same four values is equal to this one.
    if (o instanceof ColorPalette) {
      ColorPalette that = (ColorPalette) o;
      return (this.primary == that.primary())
          && (this.secondary == that.secondary())
          && (this.primaryForDarkBackground == that.primaryForDarkBackground())
          && (this.tertiary == that.tertiary());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1, then for each field in declaration order multiplies by 1000003 and XORs in the
    // value, letting int overflow wrap. For example, with primary 1 the first multiply and XOR
    // give 1000003 ^ 1 = 1000002, so swapping two values usually changes the hash.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= primary;
    h$ *= 1000003;
    h$ ^= secondary;
    h$ *= 1000003;
    h$ ^= primaryForDarkBackground;
    h$ *= 1000003;
    h$ ^= tertiary;
    return h$;
  }

  static final class Builder extends ColorPalette.ColorPaletteBuilder {
    /**
     * Boxed so that null means never set; an int would default to 0, and build() could not tell an
     * omitted value from a real 0.
     */
    private Integer primary;
    private Integer secondary;
    private Integer primaryForDarkBackground;
    private Integer tertiary;

    @Override public ColorPalette.ColorPaletteBuilder setPrimary(int primary) {
      this.primary = primary;
      return this;
    }

    @Override public ColorPalette.ColorPaletteBuilder setSecondary(int secondary) {
      this.secondary = secondary;
      return this;
    }

    @Override public ColorPalette.ColorPaletteBuilder setPrimaryForDarkBackground(
        int primaryForDarkBackground) {
      this.primaryForDarkBackground = primaryForDarkBackground;
      return this;
    }

    @Override public ColorPalette.ColorPaletteBuilder setTertiary(int tertiary) {
      this.tertiary = tertiary;
      return this;
    }

    @Override
    public ColorPalette build() {
      // Collects every missing name before failing, so one exception lists all of them; for
      // example, with only primary and tertiary set the message is "Missing required properties:
      // secondary primaryForDarkBackground".
      String missing = "";
      if (this.primary == null) {
        missing += " primary";
      }
      if (this.secondary == null) {
        missing += " secondary";
      }
      if (this.primaryForDarkBackground == null) {
        missing += " primaryForDarkBackground";
      }
      if (this.tertiary == null) {
        missing += " tertiary";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The null checks above make unboxing these Integers into the int parameters safe.
      return new AutoValue_ColorPalette(
          this.primary,
          this.secondary,
          this.primaryForDarkBackground,
          this.tertiary);
    }
  }

}
