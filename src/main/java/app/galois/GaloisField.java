package app.galois;

/**
 * <p>This class contains utility methods for performing mathematical operations over
 * the Galois Fields. Operations use a given primitive polynomial in calculations.</p>
 *
 * <p>Elements of the GF are represented as an {@code int}
 * for convenience and speed (but at the cost of memory).
 * </p>
 *
 */

public final class GaloisField {

  public static final GaloisField QR_CODE_FIELD;

  static {
    new GaloisField(0x1069, 4096, 1);
    new GaloisField(0x0409, 1024, 1);
    new GaloisField(0x0043, 64, 1);
    new GaloisField(0x0013, 16, 1);
    QR_CODE_FIELD = new GaloisField(0x011D, 256, 0); // x8 + x4 + x3 + x2 + 1
    new GaloisField(0x012D, 256, 1);
  }

  public final int[] expTable;
  public final int[] logTable;
  public final GaloisPoly zeroPoly;
  public final int primitive;
  public final int size;
  public final int generatorBase;

  /**
   * Create a representation of GF(size) using the given primitive polynomial.
   *
   * @param primitive irreducible polynomial whose coefficients are represented by
   *  the bits of an int, where the least-significant bit represents the constant
   *  coefficient
   * @param size the size of the field
   * @param b the factor b in the generator polynomial can be 0- or 1-based
   *  (g(x) = (x+a^b)(x+a^(b+1))...(x+a^(b+2t-1))).
   *  In most cases it should be 1, but for QR code it is 0.
   */
  public GaloisField(int primitive, int size, int b) {
    this.primitive = primitive;
    this.size = size;
    this.generatorBase = b;

    // size must be a power of two, since reduction masks with size-1.
    expTable = new int[size];
    logTable = new int[size];
    // expTable[i] holds 2^i in the field; passing size XORs in the primitive. E.g. GF(16), 0x13: 8
    // doubles to 16, (16^0x13)&15 = 3, so expTable[4] = 3.
    int x = 1;
    for (int i = 0; i < size; i++) {
      expTable[i] = x;
      x = x * 2;
      if (x >= size) {
        x = (x ^ primitive) & (size-1);
      }
    }
    // Stops before size-1 because, for a primitive polynomial, expTable[size-1] is 1 again and
    // would overwrite logTable[1] = 0.
    for (int i = 0; i < size-1; i++) {
      logTable[expTable[i]] = i;
    }
    // logTable[0] == 0 but this should never be used
    zeroPoly = new GaloisPoly(this, new int[]{ 0 });
  }



  public final int multiply(int a, int b) {
    // Zero has no logarithm, so it is handled first; other arguments must lie in 1..size-1.
    if (a == 0 || b == 0) {
      return 0;
    }
    return expTable[(logTable[a] + logTable[b]) % (size - 1)];
  }


  @Override
  public final String toString() {
    return "GF(0x" + Integer.toHexString(primitive) + ',' + size + ')';
  }
}
