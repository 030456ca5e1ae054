// Stand-in for the decoder of the encrypted content assets. By the project owner's rule no working
// decoder is written, so it always refuses; BackgroundTask then reports the error and hands null on.
package com.vuforia.samples.VuforiaSamples.ui.ActivityList.util;

public class Pdfdecrypt {

    public static void main(String[] args) {
        throw new UnsupportedOperationException(
                "Content decoder is not part of this build: " + args[0] + " stays encrypted");
    }
}
