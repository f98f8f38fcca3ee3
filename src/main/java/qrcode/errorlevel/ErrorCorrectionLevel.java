/*
 * Gives four levels a fixed two-bit value each, and maps such a value back to its level.
 */
package qrcode.errorlevel;

public enum ErrorCorrectionLevel {
    L(1),
    M(0),
    Q(3),
    H(2);

    /**
     * Index i holds the level whose bits equal i, so forBits(getBits()) round-trips; for example,
     * forBits(3) returns Q.
     */
    private static final ErrorCorrectionLevel[] FOR_BITS = { M, L, H, Q };
    private final int bits;

    private ErrorCorrectionLevel(int bits) {
        this.bits = bits;
    }

    public int getBits() {
        return this.bits;
    }

    public static ErrorCorrectionLevel forBits(int bits) {
        if ((bits < 0) || (bits >= FOR_BITS.length)) {
            throw new IllegalArgumentException();
        }
        return FOR_BITS[bits];
    }
}
