/*
 * Retrofit interface with one GET request; its path and query parameters are fixed, and the reply
 * is parsed into an AdResponse.
 */
package com.fenredex.videoplayerallultra.SE.ads;

import retrofit2.Call;
import retrofit2.http.GET;

public interface DisplayRecordService {
    @GET("ads_sdk/SDK-2/Web-services/Displayrecord.php?PackageName=com.fenredex.videoplayerallultra&&DAId=25")
    Call<AdResponse> displayRecord();
}
