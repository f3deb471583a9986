/*
 * Exercises the saved-game calls of the plugin's game api against the stubbed store: saving with a
 * cover, resolving a conflict, listing, reading, deleting and the snapshot picker. Each test signs
 * in where the call needs it, calls the api, then reads the last recorded event of a kind. In
 * these events status is -1 on success and 0 on failure. The tests also check the bytes and
 * metadata kept in store's maps.
 */
package com.google.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

public class SnapshotTest extends PluginTestBase {
    /**
     * Save payload compared byte for byte after each round trip.
     */
    private static final byte[] CAREER = "lap 7, 1200 coins".getBytes(StandardCharsets.UTF_8);

    /**
     * Encodes a blank bitmap of the given size as PNG so cover aspect ratios can be checked: 4 by
     * 2 gives 4 / 2 = 2.0.
     */
    private static byte[] png(int width, int height) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    @Test
    public void savingAGameKeepsItsBytesDescriptionAndCover() throws Exception {
        signIn("racer@example.com");
        api.saveSnapshot("career", png(4, 2), CAREER);

        JSONObject result = last(GameEvent.onSaveSnapshotResult);
        assertEquals(-1, result.getInt("status"));
        JSONObject metadata = result.getJSONObject("data");
        assertEquals("career", metadata.getString("uniqueName"));
        // The description is generated, so only its prefix is fixed.
        assertTrue(metadata.getString("description").startsWith("Modified: "));
        assertEquals(2.0, metadata.getDouble("coverImageAspectRatio"), 0.001);
        assertEquals("racer", metadata.getJSONObject("owner").getString("displayName"));
        assertEquals(activity.getPackageName(), metadata.getString("game"));
        assertArrayEquals(CAREER, store.snapshotBytes.get("career"));
    }

    @Test
    public void savingOverAnotherDevicesCopyResolvesTheConflictWithTheNewBytes() throws Exception {
        signIn("racer@example.com");
        api.saveSnapshot("career", png(2, 2), new byte[]{1});
        // A copy planted under the same name makes the next save meet a conflict. The save must
        // end with the new bytes stored and the conflict cleared.
        store.snapshotConflicts.put("career", new byte[]{2});
        api.saveSnapshot("career", png(4, 2), CAREER);

        JSONObject result = last(GameEvent.onSaveSnapshotResult);
        assertEquals(-1, result.getInt("status"));
        assertEquals(2.0, result.getJSONObject("data").getDouble("coverImageAspectRatio"), 0.001);
        assertArrayEquals(CAREER, store.snapshotBytes.get("career"));
        assertTrue(store.snapshotConflicts.isEmpty());
    }

    @Test
    public void bytesThatAreNoImageSaveNothing() throws Exception {
        signIn("racer@example.com");
        // Bytes that do not decode as an image fail with status 0 and leave the store empty; the
        // failure text is matched exactly as emitted.
        api.saveSnapshot("career", "not an image".getBytes(StandardCharsets.UTF_8), CAREER);

        JSONObject result = last(GameEvent.onSaveSnapshotResult);
        assertEquals(0, result.getInt("status"));
        assertTrue(result.getString("data").startsWith("screenshot file not exit "));
        assertTrue(store.snapshots.isEmpty());
    }

    @Test
    public void everySavedGameIsListed() throws Exception {
        signIn("racer@example.com");
        api.saveSnapshot("career", png(2, 2), CAREER);
        api.saveSnapshot("time_trial", png(2, 2), new byte[]{1});
        // Both saves are listed, career first, so the index checks depend on that order.
        api.loadSnapshotMetas(true);

        JSONArray metas = last(GameEvent.onLoadSnapshotMetasResult).getJSONArray("data");
        assertEquals(2, metas.length());
        assertEquals("career", metas.getJSONObject(0).getString("uniqueName"));
        assertEquals("time_trial", metas.getJSONObject(1).getString("uniqueName"));
    }

    @Test
    public void readingAGameHandsTheListenerItsOpenContents() throws Exception {
        signIn("racer@example.com");
        api.saveSnapshot("career", png(2, 2), CAREER);
        api.getSnapshotContent("career");

        assertEquals("career", new JSONObject(snapshotJson).getString("uniqueName"));
        // The contents must still be open when handed over, so the receiver can read them.
        assertFalse(snapshotContents.isClosed());
        assertArrayEquals(CAREER, snapshotContents.readFully());
    }

    @Test
    public void readingBeforeSignInReportsTheFailure() {
        api.getSnapshotContent("career");

        // No signIn precedes this read, so it must fail with the prefix shown.
        assertTrue(raw(GameEvent.onGetSnapshotFail).startsWith("read snap data fail with 4: "));
    }

    @Test
    public void deletingRemovesTheGameAndAnUnsavedNameFails() throws Exception {
        signIn("racer@example.com");
        api.saveSnapshot("career", png(2, 2), CAREER);
        // Delete reports the snapshot's id, not its name, so the id is taken from the save result.
        String id = last(GameEvent.onSaveSnapshotResult).getJSONObject("data").getString("snapshotID");

        api.deleteSnapshot("career");
        JSONObject deleted = last(GameEvent.onDeleteSnapshotResult);
        assertEquals(-1, deleted.getInt("status"));
        assertEquals(id, deleted.getString("data"));
        assertTrue(store.snapshots.isEmpty());

        // A second delete of the same name finds nothing stored and fails with status 0.
        api.deleteSnapshot("career");
        JSONObject missing = last(GameEvent.onDeleteSnapshotResult);
        assertEquals(0, missing.getInt("status"));
        assertEquals("delete snapshot fail,no that snapshot find career", missing.getString("data"));
    }

    @Test
    public void thePickerAnswersWithTheChosenGameOrTheNewButton() throws Exception {
        signIn("racer@example.com");
        api.saveSnapshot("career", png(2, 2), CAREER);

        api.showSnapshot("Saved races", true, true, 5);
        Intent chosen = new Intent().putExtra("com.google.android.gms.games.SNAPSHOT_METADATA", store.snapshots.get("career"));
        // The picker is answered first with a chosen snapshot's metadata, then with the
        // SNAPSHOT_NEW flag. The flag is reported as clickNewButton instead of a snapshot.
        Intent picker = answerThroughProxy(5008, Activity.RESULT_OK, chosen);
        assertEquals("com.google.android.gms.games.SELECT_SNAPSHOT", picker.getAction());
        JSONObject result = last(GameEvent.onShowSnapshotsResult);
        assertEquals(Activity.RESULT_OK, result.getInt("status"));
        assertEquals("career", result.getJSONObject("data").getString("uniqueName"));

        api.showSnapshot("Saved races", true, true, 5);
        answerThroughProxy(5008, Activity.RESULT_OK, new Intent().putExtra("com.google.android.gms.games.SNAPSHOT_NEW", true));
        assertEquals("clickNewButton", last(GameEvent.onShowSnapshotsResult).getString("data"));
    }

    @Test
    public void thePickersFailureReachesTheGameListener() throws Exception {
        // Without sign-in the picker cannot open; its failure is the only event recorded.
        api.showSnapshot("Saved races", true, true, 5);

        assertEquals(0, last(GameEvent.onShowSnapshotsResult).getInt("status"));
        assertEquals(1, events.size());
    }
}
