/*
 * Hashes a string into a 32-character lowercase hex digest following the MurmurHash3 x64 128-bit
 * structure. It emulates 64-bit arithmetic with pairs of 32-bit halves in long[2], with index 0 as
 * the high half and index 1 as the low half. hash128x64 consumes the string in 16-character
 * blocks, mixing each block into two running states with the multiply, rotate, xor and add
 * helpers. It then folds in the 0 to 15 leftover characters and the length, and finishes each
 * state with x64Fmix. The helpers return new arrays without mutating their inputs, and the final
 * int casts keep only the low 32 bits of each half.
 */
package sale.clear.behavior.android.crypto;

/**
 * The {@code MurmurHash3} allows calculate the MurmurHash3 x64 value in 128-bits.
 * 64-bit words are held as two 32-bit halves in a {@code long[2]}.
 */
public final class MurmurHash3
{
	private MurmurHash3() {
		super();
	}

	/**
	 * The {@code hash128x64Seed31} allows calculate the MurmurHash3 value in 128-bits
	 * with seed value 31
	 *
	 * @param string The string of bytes
	 * @return A String that represents the MurmurHash3 value in 128-bits
	 */
	public static String hash128x64Seed31(final String string) {
		// With the seed fixed at 31, the same input string always yields the same digest.
		return MurmurHash3.hash128x64(string, 31);
	}

	/**
	 * The {@code hash128x64} allows calculate the MurmurHash3 value in 128-bits
	 *
	 * @param string The string of bytes
	 * @param seed The seed value of the MurmurHash3
	 * @return A String that represents the MurmurHash3 value in 128-bits
	 */
	public static String hash128x64(final String string, final int seed) {

		// A null input hashes the same as the empty string, and a negative seed is clamped to 0,
		// so seeds -5 and 0 produce equal digests.
		final String key = ((string != null)? string : "");
		final int safeSeed = Math.max(seed, 0);

		// Length is counted in UTF-16 chars, not encoded bytes. For example, a 20-char key gives
		// remainder 4 and bytes 16: one full block plus a 4-char tail.
		final long remainder = key.length() % 16;
		final long bytes = key.length() - remainder;

		// Both states start with the seed in the low half and zero in the high half.
		long[] hash1 = new long[] {0, safeSeed};
		long[] hash2 = new long[] {0, safeSeed};

		long[] k1 = new long[] {0, 0};
		long[] k2 = new long[] {0, 0};

		// These are the two 64-bit mixing constants, each split into high and low 32-bit halves.
		final long[] c1 = new long[] {0x87c37b91L, 0x114253d5};
		final long[] c2 = new long[] {0x4cf5ad43, 0x2745937f};

		// start of the last full block; moved past it below to point at the tail
		int i = 0;
		for(int n = 0; n < bytes; n += 16)
		{
			// Each character comes from codePointAt, is masked to its low 8 bits, and is packed
			// four at a time little-endian. Chars n to n+3 form k1's low half and n+4 to n+7 its
			// high half, and n+8 to n+15 fill k2 the same way.
			k1[0] = Character.codePointAt(key, n + 4) & 0xff | (Character.codePointAt(key, n + 5) & 0xff) << 8 |
					(Character.codePointAt(key, n + 6) & 0xff) << 16 | (long)(Character.codePointAt(key, n + 7) & 0xff) << 24;

			k1[1] = Character.codePointAt(key, n) & 0xff | (Character.codePointAt(key, n + 1) & 0xff) << 8 |
					(Character.codePointAt(key, n + 2) & 0xff) << 16 | (long)(Character.codePointAt(key, n + 3) & 0xff) << 24;

			k2[0] = Character.codePointAt(key, n + 12) & 0xff | (Character.codePointAt(key, n + 13) & 0xff) << 8 |
					(Character.codePointAt(key, n + 14) & 0xff) << 16 | (long)(Character.codePointAt(key, n + 15) & 0xff) << 24;

			k2[1] = Character.codePointAt(key, n + 8) & 0xff | (Character.codePointAt(key, n + 9) & 0xff) << 8 |
					(Character.codePointAt(key, n + 10) & 0xff) << 16 | (long)(Character.codePointAt(key, n + 11) & 0xff) << 24;

			// k1 is multiplied, rotated by 31 and multiplied again before merging into hash1.
			// hash1 is then rotated, added to hash2, and scaled by 5 plus a constant. k2 mirrors
			// this with the constants swapped and feeds hash2.
			k1 = x64Multiply(k1, c1);
			k1 = x64Rotl(k1, 31);
			k1 = x64Multiply(k1, c2);
			hash1 = x64Xor(hash1, k1);

			hash1 = x64Rotl(hash1, 27);
			hash1 = x64Add(hash1, hash2);
			hash1 = x64Add(x64Multiply(hash1, new long[] {0, 5}), new long[] {0, 0x52dce729});

			k2 = x64Multiply(k2, c2);
			k2 = x64Rotl(k2, 33);
			k2 = x64Multiply(k2, c1);
			hash2 = x64Xor(hash2, k2);

			hash2 = x64Rotl(hash2, 31);
			hash2 = x64Add(hash2, hash1);
			hash2 = x64Add(x64Multiply(hash2, new long[] {0, 5}), new long[] {0, 0x38495ab5});

			// i ends as the start of the last full block, not past it, and the step below moves it
			// to where the tail begins.
			i = n;
		}

		// For a 20-char key the loop leaves i at 0, and this moves it to 16, the first tail
		// character. For keys shorter than 16 chars, i stays 0.
		if(key.length() >= 16)
		{
			i = i + 16;
		}

		long[] tail1 = new long[] {0, 0};
		long[] tail2 = new long[] {0, 0};

		// The cases fall through on purpose. Remainder 10 runs case 10, then case 9, which mixes
		// tail2 into hash2, then cases 8 to 1, which mix chars i to i+7 into hash1.
		switch((int)remainder)
		{
			case 15:
				tail2 = x64Xor(tail2, x64LeftShift(new long[]{0L, Character.codePointAt(key, i + 14)}, 48));
			case 14:
				tail2 = x64Xor(tail2, x64LeftShift(new long[]{0L, Character.codePointAt(key, i + 13)}, 40));
			case 13:
				tail2 = x64Xor(tail2, x64LeftShift(new long[]{0L, Character.codePointAt(key, i + 12)}, 32));
			case 12:
				tail2 = x64Xor(tail2, x64LeftShift(new long[]{0L, Character.codePointAt(key, i + 11)}, 24));
			case 11:
				tail2 = x64Xor(tail2, x64LeftShift(new long[]{0L, Character.codePointAt(key, i + 10)}, 16));
			case 10:
				tail2 = x64Xor(tail2, x64LeftShift(new long[]{0L, Character.codePointAt(key, i + 9)}, 8));
			case 9:
				tail2 = x64Xor(tail2, new long[] {0L, Character.codePointAt(key, i + 8)});
				tail2 = x64Multiply(tail2, c2);
				tail2 = x64Rotl(tail2, 33);
				tail2 = x64Multiply(tail2, c1);
				hash2 = x64Xor(hash2, tail2);
			case 8:
				tail1 = x64Xor(tail1, x64LeftShift(new long[]{0L, Character.codePointAt(key, i + 7)}, 56));
			case 7:
				tail1 = x64Xor(tail1, x64LeftShift(new long[]{0L, Character.codePointAt(key, i + 6)}, 48));
			case 6:
				tail1 = x64Xor(tail1, x64LeftShift(new long[]{0L, Character.codePointAt(key, i + 5)}, 40));
			case 5:
				tail1 = x64Xor(tail1, x64LeftShift(new long[]{0L, Character.codePointAt(key, i + 4)}, 32));
			case 4:
				tail1 = x64Xor(tail1, x64LeftShift(new long[]{0L, Character.codePointAt(key, i + 3)}, 24));
			case 3:
				tail1 = x64Xor(tail1, x64LeftShift(new long[]{0L, Character.codePointAt(key, i + 2)}, 16));
			case 2:
				tail1 = x64Xor(tail1, x64LeftShift(new long[]{0L, Character.codePointAt(key, i + 1)}, 8));
			case 1:
				tail1 = x64Xor(tail1, new long[] { 0L, Character.codePointAt(key, i)});
				tail1 = x64Multiply(tail1, c1);
				tail1 = x64Rotl(tail1, 31);
				tail1 = x64Multiply(tail1, c2);
				hash1 = x64Xor(hash1, tail1);
			case 0:
		}

		// The key length in chars is xored into both states, which are then cross-added before and
		// after fmix so each final half depends on both.
		hash1 = x64Xor(hash1, new long[] {0L, key.length()});
		hash2 = x64Xor(hash2, new long[] {0L, key.length()});
		hash1 = x64Add(hash1, hash2);
		hash2 = x64Add(hash2, hash1);
		hash1 = x64Fmix(hash1);
		hash2 = x64Fmix(hash2);
		hash1 = x64Add(hash1, hash2);
		hash2 = x64Add(hash2, hash1);

		// Each half is cast to int, read as unsigned, written in hex and left-padded with zeros to
		// 8 digits, in the order hash1 high, hash1 low, hash2 high, hash2 low. For example, a half
		// holding 0xABC prints as 00000abc.
		return String.format("%8s", Long.toString(unsignedLong((int)hash1[0]), 16)).replace(" "  , "0") +
				String.format("%8s", Long.toString(unsignedLong((int)hash1[1]), 16)).replace(" "  , "0") +
				String.format("%8s", Long.toString(unsignedLong((int)hash2[0]), 16)).replace(" "  , "0") +
				String.format("%8s", Long.toString(unsignedLong((int)hash2[1]), 16)).replace(" "  , "0");
	}

	/**
	 * Multiplies modulo 2^64 by splitting each operand into four 16-bit limbs, with index 0 most
	 * significant. Only partial products that land within the low 64 bits are accumulated, and
	 * each sum carries upward before the next one.
	 */
	private static long[] x64Multiply(long[] m, long[] n) {
		int[] mw = new int[]{(int) m[0] >>> 16, (int) m[0] & 0xffff, (int) m[1] >>> 16, (int) m[1] & 0xffff};
		int[] nw = new int[]{(int) n[0] >>> 16, (int) n[0] & 0xffff, (int) n[1] >>> 16, (int) n[1] & 0xffff};

		int[] lw = new int[]{0, 0, 0, 0};

		lw[3] += ((mw[3] * nw[3]));
		lw[2] += (lw[3] >>> 16);
		lw[3] &= 0xffff;

		lw[2] += (mw[2] * nw[3]);
		lw[1] += (lw[2] >>> 16);
		lw[2] &= 0xffff;

		lw[2] += (mw[3] * nw[2]);
		lw[1] += (lw[2] >>> 16);
		lw[2] &= 0xffff;

		lw[1] += (mw[1] * nw[3]);
		lw[0] += (lw[1] >>> 16);
		lw[1] &= 0xffff;

		lw[1] += (mw[2] * nw[2]);
		lw[0] += (lw[1] >>> 16);
		lw[1] &= 0xffff;

		lw[1] += (mw[3] * nw[1]);
		lw[0] += (lw[1] >>> 16);
		lw[1] &= 0xffff;

		// The top limb gathers every cross product whose position is bits 48 to 63, and the mask
		// discards whatever would carry beyond 64 bits.
		lw[0] += (((mw[0] * nw[3]) + (mw[1] * nw[2]) + (mw[2] * nw[1]) + (mw[3] * nw[0])));
		lw[0] &= 0xffff;

		return new long[] {
				(((long)(lw[0]) << 16) | (long)(lw[1])),
				(((long)(lw[2]) << 16) | (long)(lw[3]))
		};
	}

	/**
	 * Rotates left by n modulo 64. At 32 the halves simply swap, below 32 bits move between the
	 * two halves, and above 32 the halves swap roles and shift by n minus 32. The callers use 27,
	 * 31 and 33.
	 */
	private static long[] x64Rotl(long[] m, int n) {
		n %= 64;
		int[] nw = new int[]{(int) m[0], (int) m[1]};

		if(n == 32) {
			return new long[] {nw[1], nw[0]};
		}

		if(n < 32) {
			return new long[]{
					(((long) nw[0] << n) | nw[1] >>> (32 - n)),
					(((long) nw[1] << n) | nw[0] >>> (32 - n))
			};
		}

		n -= 32;

		return new long[] {
				(((long) nw[1] << n) | nw[0] >>> (32 - n)),
				(((long) nw[0] << n) | nw[1] >>> (32 - n))
		};
	}

	private static long[] x64Xor(long[] m, long[] n) {
		return new long[]{m[0] ^ n[0], m[1] ^ n[1]};
	}

	/**
	 * Adds modulo 2^64 using 16-bit limbs, propagating each carry from the lowest limb upward.
	 * Carry out of the top limb is dropped, so results wrap around.
	 */
	private static long[] x64Add(long[] m, long[] n) {
		int[] mw = new int[]{(int) m[0] >>> 16, (int) m[0] & 0xffff, (int) m[1] >>> 16, (int) m[1] & 0xffff};
		int[] nw = new int[]{(int) n[0] >>> 16, (int) n[0] & 0xffff, (int) n[1] >>> 16, (int) n[1] & 0xffff};

		int[] iw = new int[]{0, 0, 0, 0};

		iw[3] += ((mw[3]) + (nw[3]));
		iw[2] += (iw[3] >>> 16);
		iw[3] &= 0xffff;

		iw[2] += (mw[2] + nw[2]);
		iw[1] += (iw[2] >>> 16);
		iw[2] &= 0xffff;

		iw[1] += (mw[1] + nw[1]);
		iw[0] += (iw[1] >>> 16);
		iw[1] &= 0xffff;

		iw[0] += (mw[0] + nw[0]);
		iw[0] &= 0xffff;

		return new long[] {
				(((long)(iw[0]) << 16) | (long)(iw[1])),
				(((long)(iw[2]) << 16) | (long)(iw[3]))
		};
	}

	/**
	 * Shifts left by n modulo 64 across the two halves, and n of 32 or more moves the low half
	 * into the high half and clears the low half. The tail code uses shifts of 8 to 56 to place
	 * each character at its byte position.
	 */
	private static long[] x64LeftShift(long[] m, int n) {
		n %= 64;

		if(n == 0) { return m; }
		if(n < 32) {
			return new long[] {
					((m[0] << n | (m[1] >>> (32 - n)))),
					((m[1] << n))
			};
		}
		return new long[] {
				m[1] << n - 32,
				0
		};
	}

	/**
	 * Final avalanche on one state. It xors the low half with the high half shifted right one bit
	 * and multiplies by a constant, does this twice, then ends with one more xor-shift.
	 */
	private static long[] x64Fmix(long[] m) {
		m = x64Xor(m, new long[] {0, ((int)m[0] >>> 1)});
		m = x64Multiply(m, new long[] {0xff51afd7, 0xed558ccd});
		m = x64Xor(m, new long[] {0, ((int)m[0] >>> 1)});
		m = x64Multiply(m, new long[] {0xc4ceb9fe, 0x1a85ec53});
		m = x64Xor(m, new long[] {0, ((int)m[0] >>> 1)});
		return m;
	}

	/**
	 * Reinterprets an int's bits as unsigned, so -1 becomes 4294967295, printed as ffffffff rather
	 * than with a minus sign in the digest.
	 */
	private static long unsignedLong(int num) {
		return ((long)num) & 0x00000000ffffffffL;
	}
}
