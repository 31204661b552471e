/*
 * Carries one live room's ID, display name and state as read from a server response; only the name
 * getter replaces null (with ""), so the ID can still come back null.
 */
package com.calrorix.liqws.model;

public class LiveRoomModel {

    /**
     * ID : 8293
     * LiveRoomName : 直播间601
     * LiveRoomState : 0
     */

    private String ID;
    private String LiveRoomName;
    private int LiveRoomState;//为1时直播中

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getLiveRoomName() {
        return LiveRoomName==null?"":LiveRoomName;
    }

    public void setLiveRoomName(String liveRoomName) {
        LiveRoomName = liveRoomName;
    }

    public int getLiveRoomState() {
        return LiveRoomState;
    }

    public void setLiveRoomState(int liveRoomState) {
        LiveRoomState = liveRoomState;
    }
}
