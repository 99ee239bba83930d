/*
 * Read-only wrapper around one list of FaceImgModel items.
 */
package com.braralix.tfive.model.bigemoji;

import java.util.List;

public class FaceImgPackageModel {
    private List<FaceImgModel> items;

    public List<FaceImgModel> getItems() {
        return items;
    }
}
