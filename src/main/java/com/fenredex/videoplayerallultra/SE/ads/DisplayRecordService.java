package com.fenredex.videoplayerallultra.SE.ads;

public interface DisplayRecordService {
    /**
     * Package name and id are fixed in the path, so the call takes no arguments.
     */
    @h.q.d_2("ads_sdk/SDK-2/Web-services/Displayrecord.php?PackageName=com.fenredex.videoplayerallultra&&DAId=25")
    h.b_2<AdResponse> displayRecord();
}
