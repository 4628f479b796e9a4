/*
 * Turns characters into small codeword values, one or more per character in mode 0 and exactly one
 * each otherwise. In mode 1, l reads characters one at a time and flushes every three values
 * through n. After each flush it asks p_2.O whether the next mode still equals d(). When it does
 * not, or the input runs out, e closes the block and may set newEncoding to 0.
 */
package text.codec

import kotlin.jvm.internal.p_2

/**
 * Mode 0 encodes the lowercase-oriented character sets, any other mode the restricted set of
 * carriage return, '*', '>', space, digits and uppercase letters.
 */
class ModeEncoder(val mode: Int) : com.google.gson.internal.b(4) {

    /**
     * Appends the values for c to sb and returns how many were appended.
     */
    override fun b(c: Char, sb: StringBuilder): Int {
        return when (mode) {
            0 -> {
                when {
                    c == ' ' -> {
                        sb.append(3.toChar())
                        1
                    }

                    c in '0'..'9' -> {
                        sb.append(((c - '0') + 4).toChar())
                        1
                    }

                    c in 'a'..'z' -> {
                        sb.append(((c - 'a') + 14).toChar())
                        // For example, 'k' becomes 10 + 14 = 24 and '7' becomes 11, one value
                        // each.
                        1
                    }

                    else -> {
                        // two codewords: set selector, then the value inside that set
                        if (c < ' ') {
                            sb.append(0.toChar())
                            sb.append(c)
                            2
                        } else if (c in '!'..'/') {
                            sb.append(1.toChar())
                            // The punctuation ranges continue one another: '!'..'/' give 0 to 14,
                            // ':'..'@' give 15 to 21, and '['..'_' give 22 to 26. So '#' yields
                            // selector 1, then 2.
                            sb.append((c - '!').toChar())
                            2
                        } else if (c in ':'..'@') {
                            sb.append(1.toChar())
                            sb.append((c - ':' + 15).toChar())
                            2
                        } else if (c in '['..'_') {
                            sb.append(1.toChar())
                            sb.append((c - '[' + 22).toChar())
                            2
                        } else if (c == '`') {
                            sb.append(2.toChar())
                            sb.append((c - '`').toChar())
                            2
                        } else if (c in 'A'..'Z') {
                            sb.append(2.toChar())
                            sb.append((c - 'A' + 1).toChar())
                            2
                        } else if (c in '{'..'\u007f') {
                            sb.append(2.toChar())
                            sb.append((c - '{' + 27).toChar())
                            2
                        } else {
                            // upper shift prefix, then encode the character lowered by 128
                            sb.append("\u0001\u001e")
                            // Characters of 128 and above are reduced by 128 and encoded again.
                            // For example, 200 becomes 'H', written as 2 then 8, for a total of 4.
                            2 + b((c - 128), sb)
                        }
                    }
                }
            }

            else -> {
                when (c) {
                    ' ' -> {
                        sb.append(3.toChar())
                        1
                    }

                    in '0'..'9' -> {
                        sb.append(((c - '0') + 4).toChar())
                        1
                    }

                    in 'A'..'Z' -> {
                        sb.append((c - 'A' + 14).toChar())
                        1
                    }

                    '*' -> {
                        sb.append(1.toChar())
                        1
                    }

                    '>' -> {
                        sb.append(2.toChar())
                        1
                    }

                    '\r' -> {
                        sb.append(0.toChar())
                        1
                    }

                    else -> {
                        // Characters outside the restricted set go to p_2.E. null!! throws if that
                        // call returns, so b never yields a count for them.
                        p_2.E(c)
                        null!!
                    }
                }
            }
        }
    }

    /**
     * Mode 0 reports 2 and any other mode reports 3. l compares this value with p_2.O's result to
     * decide whether to stay in this mode.
     */
    override fun d(): Int {
        return when (mode) {
            0 -> 2
            else -> 3
        }
    }

    override fun e(context: EncoderContext, sb: StringBuilder) {
        when (mode) {
            1 -> {
                context.updateSymbolInfo(context.codewordCount())

                val available = context.symbolInfo.dataCapacity - context.codewordCount()
                // pos moves back by the number of buffered values still in sb. Each mode 1
                // character yields one value, so those characters are left for the next encoding.
                context.pos -= sb.length

                // write the unlatch codeword unless the remaining input matches the free capacity
                if (context.message.length - context.skipAtEnd - context.pos > 1
                    || available > 1
                    || context.message.length - context.skipAtEnd - context.pos != available
                ) {
                    // The codeword is skipped only when the remaining characters and free
                    // codewords are both at most one and equal, as with 1 and 1, or 0 and 0. With
                    // 1 character left and 2 free, it is still written.
                    context.writeCodeword(254.toChar())
                }

                // A switch already chosen elsewhere is kept; only a negative newEncoding is
                // replaced by 0.
                if (context.newEncoding < 0) {
                    context.newEncoding = 0
                }

                return
            }

            else -> {
                super.e(context, sb)
                return
            }
        }
    }

    override fun l(context: EncoderContext) {
        // Only mode 1 uses this loop; every other mode defers to the base class.
        if (mode != 1) {
            super.l(context)
            return
        }
        val buffer = StringBuilder()
        while (context.hasMoreCharacters()) {
            val c = context.currentChar()
            // pos advances before b runs, so a later rewind in e can count characters from the
            // buffer length.
            context.pos++
            b(c, buffer)

            // Each character adds one value here, so a flush through n follows every third
            // character.
            if (buffer.length % 3 == 0) {
                n(context, buffer)

                // The look-ahead runs only at these block boundaries, so a mode change never
                // splits a group of three.
                val newMode: Int = p_2.O(context.message, context.pos, d())
                if (newMode != d()) {
                    context.newEncoding = 0
                    break
                }
            }
        }
        // e runs after the loop ends, whether by a mode change or by running out of input, and
        // receives the zero to two values still unflushed.
        this.e(context, buffer)
    }


}
