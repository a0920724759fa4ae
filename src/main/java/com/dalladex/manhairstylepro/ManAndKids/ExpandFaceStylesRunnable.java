package com.dalladex.manhairstylepro.ManAndKids;

/**
 * Sets the static behavior_face_images to state 3. It keeps no activity reference.
 */
class ExpandFaceStylesRunnable implements Runnable {
    public ExpandFaceStylesRunnable() {
    }

    @Override
    public void run() {
        FaceApp.behavior_face_images.setState(3);
    }

}
