/*
 * Supplies temporary OSS credentials to the OSS client by fetching them from a configured server
 * URL whenever the client asks. getFederationToken reads the whole response body as UTF-8 JSON and
 * takes the four credential fields from it. Every failure along the way is wrapped in a
 * ClientException.
 */
package com.obrevo.walk.oss;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * 从应用服务器获取OSS临时凭证(STS)：AccessKeyId、AccessKeySecret、SecurityToken、Expiration，
 * 可在顶层或data对象中
 */
public class STSGetter extends OSSFederationCredentialProvider {

    private final String stsServer;

    public STSGetter(String stsServer) {
        this.stsServer = stsServer;
    }

    @Override
    public OSSFederationToken getFederationToken() throws ClientException {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(stsServer).openConnection();
            // Connect and read each time out after 15 seconds, so a slow server fails the
            // credential request instead of blocking it without limit.
            conn.setConnectTimeout(15 * 1000);
            conn.setReadTimeout(15 * 1000);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = conn.getInputStream()) {
                byte[] buffer = new byte[4096];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            }
            JSONObject json = new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
            // Both reply shapes work: the fields nested under "data" or placed at the top level. A
            // "data" value that is not an object falls back to the top level.
            JSONObject token = json.optJSONObject("data") != null ? json.getJSONObject("data") : json;
            // If any of the four keys is missing, getString throws, and that ends as a
            // ClientException.
            return new OSSFederationToken(token.getString("AccessKeyId"), token.getString("AccessKeySecret"),
                    token.getString("SecurityToken"), token.getString("Expiration"));
        } catch (Exception e) {
            throw new ClientException(e);
        } finally {
            // The connection is released on success and on failure alike.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
