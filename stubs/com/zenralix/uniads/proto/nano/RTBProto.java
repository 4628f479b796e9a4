// Stand-in for the ad mediation SDK core: its RTBProto nano messages (the bidding offer).
package com.zenralix.uniads.proto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Real-time-bidding messages of the ad SDK.
 */
public final class RTBProto {
    private RTBProto() {
    }

    /** One bid: the bidding network's price in the SDK's integer ecpm unit. */
    public static final class BaseRTBOffer extends MessageNano {
        public int ecpm;

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (ecpm != 0) output.writeInt32(1, ecpm);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (ecpm != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, ecpm);
            return size;
        }

        @Override
        public BaseRTBOffer mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) return this;
                if (tag == 8) {
                    ecpm = input.readInt32();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }
}
