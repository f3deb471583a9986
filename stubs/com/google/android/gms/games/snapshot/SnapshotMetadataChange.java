// Stand-in for Play Games' SnapshotMetadataChange: the description and cover image to commit.
package com.google.android.gms.games.snapshot;

import android.graphics.Bitmap;

/**
 * Only description and cover image; Play Games' change also sets played time and progress.
 */
public class SnapshotMetadataChange {
    public final String description;
    public final Bitmap coverImage;

    SnapshotMetadataChange(String description, Bitmap coverImage) {
        this.description = description;
        this.coverImage = coverImage;
    }

    public static final class Builder {
        private String description;
        private Bitmap coverImage;

        public Builder setCoverImage(Bitmap coverImage) {
            this.coverImage = coverImage;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public SnapshotMetadataChange build() {
            return new SnapshotMetadataChange(description, coverImage);
        }
    }
}
