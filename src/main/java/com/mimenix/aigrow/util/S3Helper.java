/*
 * Wraps an S3 client and a TransferUtility to upload files under keys in one bucket and to build
 * their URLs. getInstance keeps one shared instance, but each call swaps in the given Context and
 * rebuilds the credentials provider, client and TransferUtility through init, so later calls use
 * the setup built last. The client authenticates through a Cognito identity pool in US_WEST_2
 * unless the aigrow.s3 property selects another endpoint.
 */
package com.mimenix.aigrow.util;

import android.content.Context;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.S3ClientOptions;

import java.io.File;

public class S3Helper {

    private static S3Helper instance;
    private static final String COGNITO_POOL_ID = "YOUR_COGNITO_IDENTITY_POOL_ID";

    private static final Regions MY_REGION = Regions.US_WEST_2;
    /**
     * Characters 35 to 61 of the URL are the path after the host without its final slash, so
     * BUCKET holds the bucket name followed by its folder.
     */
    private static final String BUCKET = "https://s3-us-west-2.amazonaws.com/demo-bucket-01/test-images/".substring(35, 61);

    private Context mContext;

    private AmazonS3 s3;
    private TransferUtility transferUtility;
    private CognitoCachingCredentialsProvider credentialsProvider;

    private S3Helper() {

    }

    public static S3Helper getInstance(Context context) {
        if (instance == null)
            instance = new S3Helper();
        instance.mContext = context;
        instance.init();
        return instance;
    }

    private void init() {

        credentialsProvider = new CognitoCachingCredentialsProvider(mContext, COGNITO_POOL_ID, MY_REGION);

        ClientConfiguration clientConfiguration = new ClientConfiguration();
        // Both timeouts are in milliseconds; 300000 ms is five minutes.
        clientConfiguration.setConnectionTimeout(300000);
        clientConfiguration.setSocketTimeout(300000);
        s3 = new AmazonS3Client(credentialsProvider, Region.getRegion(MY_REGION), clientConfiguration);
        // The system property aigrow.s3 (a base URL) points the client at another S3, which takes
        // a fixed key pair in place of Cognito's sign-in: the local stand-in the tests run.
        String endpoint = System.getProperty("aigrow.s3");
        if (endpoint != null) {
            s3 = new AmazonS3Client(new BasicAWSCredentials("aigrow", "aigrow"), Region.getRegion(MY_REGION), clientConfiguration);
            s3.setEndpoint(endpoint);
            // Path-style access puts the bucket in the URL path instead of the host name, so
            // requests reach the single given endpoint address.
            s3.setS3ClientOptions(S3ClientOptions.builder().setPathStyleAccess(true).build());
        }
        // Built after the endpoint choice, so transfers go through whichever client is in use.
        transferUtility = TransferUtility.builder().context(mContext).s3Client(s3).build();
    }

    public void uploadImage(String pathName,File file,TransferListener transferListener){
       // The upload runs in the background; its state changes, progress and errors reach
       // transferListener, which is attached once the transfer has been started.
       TransferObserver transferObserver=transferUtility.upload(BUCKET,pathName,file);
        transferObserver.setTransferListener(transferListener);
    }

    /**
     * The address of a file uploadImage stored.
     */
    public String getUrl(String pathName) {
        // Builds the address from the client's endpoint, BUCKET and the key, without contacting
        // S3.
        return s3.getUrl(BUCKET, pathName).toString();
    }
}
