// Stand-in for the selfie segmentation helper's callback (com.example.selfiesegmentation.util),
// written from ChangeBackgroundView and ManAndKidSuits, which implement it.
package com.example.selfiesegmentation.util;

public interface ProcessedListener {
    void imageProcessed();
}
