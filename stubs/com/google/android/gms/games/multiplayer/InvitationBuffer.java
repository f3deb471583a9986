// Stand-in for Play Games' InvitationBuffer.
package com.google.android.gms.games.multiplayer;

import com.google.android.gms.common.data.AbstractDataBuffer;

import java.util.List;

/**
 * Built from a plain list, unlike Play Games, whose buffer reads a DataHolder.
 */
public class InvitationBuffer extends AbstractDataBuffer<Invitation> {
    public InvitationBuffer(List<Invitation> items) {
        super(items);
    }
}
