/*
 * Stand-in for the outside jar that provides Decoder.BASE64Encoder, which no package registry
 * serves. Only the members that the app calls: Base64 text in lines of 76 characters, each ended
 * by a line break.
 */
package Decoder;

import java.util.Base64;

public class BASE64Encoder {

    public String encodeBuffer(byte[] data) {
        String text = Base64.getMimeEncoder(76, new byte[] {'\n'}).encodeToString(data);
        return text.isEmpty() ? text : text + "\n";
    }
}
