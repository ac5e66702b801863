package com.mimenix.aigrow.util;

import android.content.Context;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.AmazonS3Client;

import java.io.File;

/**
 * Singleton that holds the S3 client and transfer utility.
 */
public class S3Helper {

    private static S3Helper instance;
    private static final String COGNITO_POOL_ID = "YOUR_COGNITO_IDENTITY_POOL_ID";

    private static final Regions MY_REGION = Regions.US_WEST_2;

    private Context mContext;

    private AmazonS3 s3;
    private TransferUtility transferUtility;
    private CognitoCachingCredentialsProvider credentialsProvider;

    private S3Helper() {

    }

    /**
     * Every call replaces the context and rebuilds credentials and clients on the shared instance.
     */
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
        // Connection and socket timeouts are 300000 ms, that is five minutes each.
        clientConfiguration.setConnectionTimeout(300000);
        clientConfiguration.setSocketTimeout(300000);
        s3 = new AmazonS3Client(credentialsProvider, Region.getRegion(MY_REGION), clientConfiguration);
        transferUtility = TransferUtility.builder().context(mContext).s3Client(s3).build();
    }

    public void uploadImage(String pathName,File file,TransferListener transferListener){
       // Takes characters 35 to 60 of this URL and uses them as the bucket name.
       String bucket="https://s3-us-west-2.amazonaws.com/demo-bucket-01/test-images/".substring(35,61);
       TransferObserver transferObserver=transferUtility.upload(bucket,pathName,file);
        transferObserver.setTransferListener(transferListener);
    }
}
