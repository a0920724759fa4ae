package com.dalladex.manhairstylepro.ManAndKids;

/**
 * Sets the static behavior_face_images to state 3. It keeps no activity reference.
 */
class FaceApp$5 implements Runnable {
    public FaceApp$5() {
    }

    @Override
    public void run() {
        FaceApp.behavior_face_images.setState(3);
    }

}
