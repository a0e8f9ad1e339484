// Stand-in for the polynomial class of ZXing's Reed-Solomon code (GenericGFPoly); not that library.
// GaloisField builds its zero polynomial with it.
package app.galois

/** A polynomial over [field]; coefficients run from the highest degree down to the constant. */
class GaloisPoly(@JvmField val field: GaloisField, @JvmField val coefficients: IntArray)
