/*
 * Builds the standard Base64 alphabet (A–Z, a–z, 0–9, '+', '/') and its reverse lookup once in a
 * static block, then encodes whole byte arrays into padded Base64 character arrays.
 */
package analytics.tracker;

public abstract class Base64 {
    public static final char[] encodeTable = new char[64];
    public static final byte[] decodeTable = new byte[128];

    static {
        int i = 0;
        for (char c = 'A'; c <= 'Z'; i++) {
            encodeTable[i] = c;
            c = (char) (c + 1);
        }
        for (char c = 'a'; c <= 'z'; i++) {
            encodeTable[i] = c;
            c = (char) (c + 1);
        }
        for (char c = '0'; c <= '9'; i++) {
            encodeTable[i] = c;
            c = (char) (c + 1);
        }
        encodeTable[i] = '+';
        encodeTable[i + 1] = '/';
        // Every ASCII code outside the alphabet maps to -1, so a lookup can tell an invalid
        // character apart from the valid value 0.
        for (int i2 = 0; i2 < decodeTable.length; i2++) {
            decodeTable[i2] = -1;
        }
        for (int i3 = 0; i3 < 64; i3++) {
            decodeTable[encodeTable[i3]] = (byte) i3;
        }
    }

    public static char[] encode(byte[] in) {
        int iOff = 0;
        // Count of real output characters before padding: for 4 input bytes it is (16+2)/3 = 6,
        // while out holds ((4+2)/3)*4 = 8, so the last two slots become '='.
        int oDataLen = ((in.length * 4) + 2) / 3;
        char[] out = new char[((in.length + 2) / 3) * 4];
        int op = 0;
        while (iOff < in.length) {
            int iOff2 = iOff + 1;
            int i0 = in[iOff] & 255;
            int iOff3 = iOff2 + 1;
            // Bytes past the end read as 0, so a final group of one or two bytes still fills all
            // four 6-bit indices.
            int i1 = iOff2 < in.length ? in[iOff2] & 255 : 0;
            iOff = iOff3 + 1;
            int i2 = iOff3 < in.length ? in[iOff3] & 255 : 0;
            int o0 = i0 >>> 2;
            int o1 = ((i0 & 3) << 4) | (i1 >>> 4);
            int o2 = ((i1 & 15) << 2) | (i2 >>> 6);
            int o3 = i2 & 63;
            int op1 = op + 1;
            out[op] = encodeTable[o0];
            int op2 = op1 + 1;
            out[op1] = encodeTable[o1];
            out[op2] = op2 < oDataLen ? encodeTable[o2] : '=';
            int op3 = op2 + 1;
            out[op3] = op3 < oDataLen ? encodeTable[o3] : '=';
            op = op3 + 1;
        }
        return out;
    }

}
