/*
 * Immutable value holding seven numeric confetti settings, with field-by-field equality, a
 * matching hash and a readable toString; each field is final and set once by the constructor.
 */
package app.confetti;

public final class ConfettiData {

  public final float dx;
  public final float dy;
  public final float width;
  public final float height;
  public final int particlesPerSecond;
  public final long emittingTime;
  public final int burst;

  @Override
  public String toString () {
    final StringBuilder sb = new StringBuilder ();
    sb.append ("ConfettiData").append ("(");
    sb.append ("dx=").append (dx);
    sb.append (", dy=").append (dy);
    sb.append (", width=").append (width);
    sb.append (", height=").append (height);
    sb.append (", particlesPerSecond=").append (particlesPerSecond);
    sb.append (", emittingTime=").append (emittingTime);
    sb.append (", burst=").append (burst);
    sb.append (")");
    return sb.toString ();
  }

  /**
   * Values are stored exactly as given, with no range checks, so zero or negative counts and sizes
   * pass through unchanged.
   */
  public ConfettiData (float dx, float dy, float width, float height, int particlesPerSecond, long emittingTime, int burst) {
    this.dx = dx;
    this.dy = dy;
    this.width = width;
    this.height = height;
    this.particlesPerSecond = particlesPerSecond;
    this.emittingTime = emittingTime;
    this.burst = burst;
  }

  @Override
  public boolean equals (Object obj) {
    // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, which matches the
    // floatToIntBits values hashed below, so equal objects always share a hash code.
    if (this != obj)
      if (!(obj instanceof ConfettiData) || Float.compare (dx, ((ConfettiData) obj).dx) != 0 || Float.compare (dy, ((ConfettiData) obj).dy) != 0 || Float.compare (width, ((ConfettiData) obj).width) != 0 || Float.compare (height, ((ConfettiData) obj).height) != 0 || particlesPerSecond != ((ConfettiData) obj).particlesPerSecond || emittingTime != ((ConfettiData) obj).emittingTime || burst != ((ConfettiData) obj).burst)
        return false;
    return true;
  }

  @Override
  public int hashCode () {
    // Folds the fields in declaration order with multiplier 31 and wraps on int overflow;
    // emittingTime contributes Long.hashCode, the XOR of its upper and lower 32 bits.
    return (((((((31 * Float.floatToIntBits (dx) + Float.floatToIntBits (dy)) * 31 + Float.floatToIntBits (width)) * 31 + Float.floatToIntBits (height)) * 31 + particlesPerSecond) * 31 + Long.hashCode (emittingTime)) * 31 + burst));
  }
}
