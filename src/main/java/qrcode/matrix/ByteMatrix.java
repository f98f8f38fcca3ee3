/*
 * Stores a grid of bytes addressed by x and y and renders it as text. In the text, 0 and 1 print
 * as digits and any other value prints as blank.
 */
package qrcode.matrix;

public final class ByteMatrix {

    public final int width;
    public final int height;
    public final byte[][] bytes;

    public ByteMatrix(int width, int height) {
        // Rows come first, so every accessor reads bytes[y][x]. An x or y out of range throws
        // ArrayIndexOutOfBoundsException.
        this.bytes = new byte[height][width];
        this.width = width;
        this.height = height;
    }

    public byte get(int x, int y) {
        return this.bytes[y][x];
    }

    public void set(int x, int y, int value) {
        // The int is narrowed to a byte; for example, 255 is stored as -1, which toString prints
        // as blank.
        this.bytes[y][x] = (byte) value;
    }

    public void setBoolean(int x, int y, boolean value) {
        this.bytes[y][x] = (byte) (value ? 1 : 0);
    }

    @Override
    public String toString() {
        // Each cell takes two characters.
        final StringBuilder result = new StringBuilder(2 * width * height + 2);
        for (int y = 0; y < height; ++y) {
            byte[] bytesY = bytes[y];
            for (int x = 0; x < width; ++x) {
                switch (bytesY[x]) {
                    case 0:
                        result.append(" 0");
                        break;
                    case 1:
                        result.append(" 1");
                        break;
                    default:
                        result.append("  ");
                        break;
                }
            }
            result.append('\n');
        }
        return result.toString();
    }
}
