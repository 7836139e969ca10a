/*
 * Sends HTTP requests through HttpURLConnection and returns the status code, body bytes and
 * headers as a FetchUrlResponse. fetchUrl turns name/value pairs into a query string for GET or a
 * form-encoded body for POST, then hands off to fetchUrlRaw, which does the transfer. fetchUrl200
 * adds a check for status 200 and decodes the body to a String. fileUpload builds a
 * multipart/form-data body by hand and streams a file in 1 KB slices, reporting progress through
 * OnUploadProgressUpdate, which can stop the upload. Failures are logged and rethrown as
 * FetchUrlException, with a numeric code for each kind of failure.
 */
package com.netease.mkey.util;

import com.netease.gl.mkey.core.Logging;
import com.netease.gl.mkey.util.FetchUrlException;
import com.netease.mkey.core.ApiDef;
import com.netease.mkey.core.DataStructure;
import com.netease.ps.widget.Utils;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds only static methods; the only state that carries across calls is the process-wide redirect
 * setting that fileUpload changes.
 */
public class FetchUrl {
    /**
     * Method selectors passed as the int function argument; fetchUrl and fetchUrlRaw reject any
     * other value with FetchUrlException code 7.
     */
    public static final class FetchUrlMethod {
        public static final int GET = 0;
        public static final int POST = 1;
    }
    
    /**
     * Filled in only after a response status has been read; on any earlier failure an exception is
     * thrown instead of returning a partly filled object.
     */
    public static final class FetchUrlResponse {
        public int code;
        public byte[] content;
        /**
         * Holds one value per header name, because getHeaderField returns only the last value when
         * a name repeats.
         */
        public HashMap<String, String> headers;
    }
    
    public static String addToQuery(String url, String queryItem) {
        if (url.contains("?"))
            return url + "&" + queryItem;
        else
            return url + "?" + queryItem;
    }
    
    private static String encodeContentDispositionName(String name) {
        // name is quoted by "", and must encode "" and newline
        return name.replaceAll("\"", "%22").replaceAll("\n", "%0D%0A");
    }
    
    /**
     * Only '\n' is removed, so "a\nb" becomes "ab", while a lone '\r' and any '"' are kept.
     */
    private static String encodeContentDispositionValue(String value) {
        return value.replaceAll("\n", "");
    }
    
    /**
     * Joins pairs as name=value with '&', with both sides URL-encoded as UTF-8, so ("a b", "x&y")
     * gives "a+b=x%26y"; an empty list gives "" and an encoding failure gives null rather than an
     * exception.
     */
    public static String encodeQs(ArrayList<DataStructure.NameValuePair> qsData) {
        StringBuilder buf = new StringBuilder();
        int index = 0;
        while (index < qsData.size()) {
            DataStructure.NameValuePair nvp = qsData.get(index);
            if (index != 0) {
                buf.append("&");
            }
            try {
                buf.append(URLEncoder.encode(nvp.getName(), "UTF-8"));
                buf.append("=");
                buf.append(URLEncoder.encode(nvp.getValue(), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                Logging.logStackTrace(e);
                return null;
            }
            
            ++index;
        }
        return buf.toString();
    }
    
    /**
     * 
     * fetch the data from a url, throw FetchUrlException if error
     * @param function
     *            type of the fetching operation (POST/GET)
     * @param url
     *            the url to fetch
     * @param headers
     *            request headers to set, null for none
     * @param qsData
     *            will be encoded in request url when function is GET,
     *            or in POST body (not contained in query string) when function is POST
     * @param connectTimeout
     *            connect timeout
     * @param readTimeout
     *            read timeout
     * @return
     *            the response of the server
     * @throws FetchUrlException
     *          thrown when error occurs.
     */
    public static FetchUrlResponse fetchUrl(int function, String url, HashMap<String, String> headers, ArrayList<DataStructure.NameValuePair> qsData, int connectTimeout, int readTimeout) throws FetchUrlException {
        // Stays null for GET and for a POST with no pairs, in which case fetchUrlRaw writes no
        // body.
        byte[] dataBody = null;
        if (function == FetchUrlMethod.POST) {
            if (qsData != null && qsData.size() != 0) {
                try {
                    dataBody = FetchUrl.getQuery(qsData).getBytes();
                } catch (UnsupportedEncodingException e) {
                    Logging.logStackTrace(e);
                    throw new FetchUrlException(1, e.getMessage());
                }
            }
        } else if (function == FetchUrlMethod.GET) {
            if (qsData != null && qsData.size() != 0) {
                // Pairs are only added to a URL that has no query yet, so a GET can carry either
                // its own query string or qsData, never both.
                if (url.contains("?"))
                    throw new FetchUrlException(5, "data and query string are exclusive in GET method");
                url += "?" + encodeQs(qsData);
            }
        } else {
            throw new FetchUrlException(7, function + " is not a valid request method");
        }
        // Both methods reach the same raw transfer; only the URL or the body differs.
        return fetchUrlRaw(function, url, headers, dataBody, connectTimeout, readTimeout);
    }
    
    public static String fetchUrl200(int function, String url, HashMap<String, String> headers, ArrayList<DataStructure.NameValuePair> qsData, int connectTimeout, int readTimeout) throws FetchUrlException {
        FetchUrlResponse r = fetchUrl(function, url, headers, qsData, connectTimeout, readTimeout);
        // Any status other than exactly 200, including other 2xx codes such as 204, becomes code
        // 2.
        if (r.code != HttpURLConnection.HTTP_OK) {
            throw new FetchUrlException(2, "response code is " + r.code);
        }
        // Decodes with the platform default charset, not a charset taken from the response
        // headers.
        return new String(r.content);
    }
    
    public static FetchUrlResponse fetchUrlRaw(int function, String url, Map<String, String> headers, byte[] dataBody, int connectTimeout, int readTimeout) throws FetchUrlException {
        FetchUrlResponse res = null;
        // A null url skips the request and returns null rather than throwing.
        if (url != null) {
            HttpURLConnection connection = null;
            DataOutputStream dataOutput = null;
            InputStream contentInput = null;
            try {
                URL u = new URL(url);
                connection = (HttpURLConnection) u.openConnection();
                if (function == FetchUrlMethod.GET) {
                    connection.setRequestMethod("GET");
                    connection.setDoOutput(false);
                } else if (function == FetchUrlMethod.POST) {
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                } else {
                    throw new FetchUrlException(7, function + " is not a valid request method");
                }
                connection.setUseCaches(false);
                connection.setAllowUserInteraction(false);
                
                connection.setConnectTimeout(connectTimeout);
                connection.setReadTimeout(readTimeout);
                // Headers and timeouts must be set before connect(), because HttpURLConnection
                // rejects request property changes once connected; setRequestProperty replaces any
                // earlier value for the same name.
                if (headers != null) {
                    for (String header : headers.keySet()) {
                        connection.setRequestProperty(header, headers.get(header));
                    }
                }
                
                connection.connect();
                
                // A POST with a null body writes nothing.
                if (function == FetchUrlMethod.POST) {
                    if (dataBody != null) {
                        dataOutput = new DataOutputStream(connection.getOutputStream());
                        dataOutput.write(dataBody);
                        dataOutput.flush();
                        dataOutput.close();
                    }
                }
                
                res = new FetchUrlResponse();
                // getResponseCode completes the request if needed and waits for the status line.
                res.code = connection.getResponseCode();
                // For a status of 400 or above, getInputStream throws IOException, so such
                // responses surface as FetchUrlException code 3 rather than as a returned code.
                contentInput = connection.getInputStream();
                res.content = Utils.inputStreamToByteArray(contentInput);
                res.headers = new HashMap<String, String>();
                // getHeaderFields normally includes a null key for the status line, which ends up
                // in the map under a null key.
                for (String header : connection.getHeaderFields().keySet()) {
                    res.headers.put(header, connection.getHeaderField(header));
                }
                
                ApiDef.isDebugMode();
            } catch (MalformedURLException e) {
                Logging.logStackTrace(e);
                throw new FetchUrlException(8, e.toString());
            } catch (ProtocolException e) {
                Logging.logStackTrace(e);
                throw new FetchUrlException(5, e.toString());
            } catch (IOException e) {
                Logging.logStackTrace(e);
                throw new FetchUrlException(3, e.getMessage());
            } finally {
                if (dataOutput != null) {
                    try {
                        dataOutput.close();
                    } catch (IOException e) {
                        Logging.logStackTrace(e);
                    }
                }
                if (contentInput != null) {
                    try {
                        contentInput.close();
                    } catch (IOException e) {
                        Logging.logStackTrace(e);
                    }
                }
                if (connection != null) {
                    try { connection.disconnect(); } catch (Exception e) {}
                }
            }
        }
        return res;
    }
    
    /**
     * Called after each slice is written, with the running byte total; a false return stops the
     * upload.
     */
    public static interface OnUploadProgressUpdate {
        /**
         * update the progress
         * @param number
         *              the number of bytes have been sent.
         * @return
         *              true = continue upload, false = abort upload
         */
        public boolean onProgressUpdate(int number);
    }
    
    /**
     * 
     * use http post to submit forms, compatible to RFC 1867
     * @param url
     *              the url to post to
     * @param formItems
     *              the form fields sent before the file in the multipart body
     * @param headers
     *              custom headers to append
     * @param fileField_Id
     *              the "name" field in <code>&lt;input type="file" /&gt;</code>
     * @param fileName
     *              file name
     * @param fileData
     *              file content
     * @param onProgressUpdate
     *              callback for progress update, null for not required
     * @return
     *              the response of the server, null if the upload was aborted
     * @throws FetchUrlException
     */
    public static FetchUrlResponse fileUpload(String url, ArrayList<DataStructure.NameValuePair> formItems, HashMap<String, String> headers, String fileField_Id, String fileName, byte[] fileData, OnUploadProgressUpdate onProgressUpdate) throws FetchUrlException {
        // Delegates with null timeouts, so the connection keeps its default connect and read
        // timeouts.
        return fileUpload(url, formItems, headers, fileField_Id, fileName, fileData, onProgressUpdate, null, null);
    }
    
    /**
     * 
     * use http post to submit forms, compatible to RFC 1867
     * @param url
     *              the url to post to
     * @param formItems
     *              the form fields sent before the file in the multipart body
     * @param headers
     *              custom headers to append
     * @param fileField_Id
     *              the "name" field in <code>&lt;input type="file" /&gt;</code>
     * @param fileName
     *              file name
     * @param fileData
     *              file content
     * @param onProgressUpdate
     *              callback for progress update, null for not required
     * @param connectTimeoutMs
     *              connect timeout
     * @param readTimeoutMs
     *              read timeout
     * @return
     *              the response of the server, null if the upload was aborted
     * @throws FetchUrlException
     */
    public static FetchUrlResponse fileUpload(String url, ArrayList<DataStructure.NameValuePair> formItems, HashMap<String, String> headers, String fileField_Id, String fileName, byte[] fileData, OnUploadProgressUpdate onProgressUpdate, Integer connectTimeoutMs, Integer readTimeoutMs) throws FetchUrlException {
        FetchUrlResponse r = null;
        // setFollowRedirects is static, so this turns off redirect following for every
        // HttpURLConnection created afterwards in the process, including those made by
        // fetchUrlRaw.
        HttpURLConnection.setFollowRedirects(false);
        HttpURLConnection connection = null;
        DataOutputStream ds = null;
        InputStream contentInput = null;
        try {
            URL u = new URL(url);
            connection = (HttpURLConnection) u.openConnection();
            
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            
            // Null keeps the connection's default timeout; zero is passed through and means no
            // timeout to HttpURLConnection.
            if (connectTimeoutMs != null)
                connection.setConnectTimeout(connectTimeoutMs);
            if (readTimeoutMs != null)
                connection.setReadTimeout(readTimeoutMs);
            
            if (headers != null) {
                for (String header : headers.keySet()) {
                    // addRequestProperty keeps earlier values for a name, unlike
                    // setRequestProperty in fetchUrlRaw; the Content-Type set below replaces any
                    // caller value for that header.
                    connection.addRequestProperty(header, headers.get(header));
                }
            }
            
            // A random boundary makes it unlikely that the marker appears inside the field values
            // or file bytes, where it would split the body in the wrong place.
            String boundary = "-------MkeyFormBoundary" + Utils.hexlify(Utils.random(32));
            // The leading CRLF ends the file data, and the trailing '--' marks this as the final
            // boundary.
            String boundary_end = "\r\n--" + boundary + "--\r\n";
            
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            
            StringBuilder buf = new StringBuilder();
            if (formItems != null) {
                for (DataStructure.NameValuePair nvp : formItems) {
                    // Each text field becomes a separate part written before the file, with its
                    // name quoted and escaped and its value on the line after a blank line.
                    buf.append("--" + boundary + "\r\n" +
                            "Content-Disposition: form-data; name=\"" + encodeContentDispositionName(nvp.getName()) + "\"" + "\r\n" +
                            "\r\n" +
                            encodeContentDispositionValue(nvp.getValue()) + "\r\n");
                }
            }
            // file
            buf.append("--" + boundary + "\r\n" +
                    "Content-Disposition: form-data; name=\"" + encodeContentDispositionName(fileField_Id) + "\"; " + "filename=\"" + encodeContentDispositionName(fileName) + "\"\r\n" +
                    "Content-Type: application/octet-stream\r\n" +
                    "Content-Transfer-Encoding: binary\r\n" +
                    "\r\n");
            
            // Connection: close asks the server to drop the connection after replying instead of
            // keeping it for reuse.
            connection.setRequestProperty("Connection", "close");
            String firstPart = buf.toString();
            byte[] firstPartBytes = firstPart.getBytes("UTF-8");
            
            // Bytes written must add up to exactly this. The first part is sent as UTF-8, so its
            // encoded byte count is used. For example, a 180-byte first part, a
            // 2500-byte file and a 40-char boundary (48-char end) give 2728.
            int totalLength = firstPartBytes.length + fileData.length + boundary_end.length();
            connection.setRequestProperty("Content-length", "" + totalLength);
            // Fixed-length streaming sends the body without buffering all of it, and
            // HttpURLConnection then expects exactly totalLength bytes to be written.
            connection.setFixedLengthStreamingMode(totalLength);
            
            // All request properties are set above because none can change after connecting.
            connection.connect();
            
            ds = new DataOutputStream(connection.getOutputStream());
            
            ds.write(firstPartBytes);
            ds.flush();
            boolean abort = false;
            int sentByteCount = 0;
            // For a 2500-byte file the loop writes 1024, 1024 and 452 bytes and reports 1024, 2048
            // and 2500; an empty file writes nothing and never calls back.
            final int sliceLength = 1024;
            for (int i = 0; i < fileData.length; i += sliceLength) {
                int s_p = Math.min(fileData.length - i, sliceLength);
                ds.write(fileData, i, s_p);
                ds.flush();
                sentByteCount += s_p;
                if (onProgressUpdate != null) {
                    // A false return stops at once, so a 2500-byte upload aborted at the first
                    // callback has sent only the first part and 1024 file bytes.
                    if (!onProgressUpdate.onProgressUpdate(sentByteCount)) {
                        abort = true;
                        break;
                    }
                }
            }
            // Returning null here skips the end boundary, so fewer bytes than declared were
            // written; the finally block still closes the stream and disconnects, and an
            // IOException from that close is only logged.
            if (abort)
                return r;
            // writeBytes writes one byte per char, so boundary_end.length() used in totalLength
            // equals the bytes written here.
            ds.writeBytes(boundary_end);
            ds.flush();
            ds.close();
            
            r = new FetchUrlResponse();
            r.code = connection.getResponseCode();
            // As in fetchUrlRaw, a status of 400 or above makes this throw, and the failure is
            // reported as code 3.
            contentInput = connection.getInputStream();
            r.content = Utils.inputStreamToByteArray(contentInput);
            r.headers = new HashMap<String, String>();
            for (String header : connection.getHeaderFields().keySet()) {
                r.headers.put(header, connection.getHeaderField(header));
            }
        } catch (MalformedURLException e) {
            Logging.logStackTrace(e);
            throw new FetchUrlException(8, e.toString());
        } catch (ProtocolException e) {
            Logging.logStackTrace(e);
            throw new FetchUrlException(5, e.toString());
        } catch (IOException e) {
            Logging.logStackTrace(e);
            throw new FetchUrlException(3, e.toString());
        } finally {
            if (ds != null) {
                try {
                    ds.close();
                } catch (IOException e) {
                    Logging.logStackTrace(e);
                }
            }
            if (contentInput != null) {
                try {
                    contentInput.close();
                } catch (IOException e) {
                    Logging.logStackTrace(e);
                }
            }
            if (connection != null) {
                // Unlike fetchUrlRaw, a failure in disconnect is not caught here.
                connection.disconnect();
            }
        }
        
        return r;
    }
    
    /**
     * Produces the same encoding as encodeQs but takes any List and lets
     * UnsupportedEncodingException propagate; fetchUrl uses it for POST bodies and wraps that
     * exception as code 1.
     */
    public static String getQuery(List<DataStructure.NameValuePair> params) throws UnsupportedEncodingException
    {
        StringBuilder query = new StringBuilder();
        boolean first = true;
     
        for (DataStructure.NameValuePair nvp : params)
        {
            if (first)
                first = false;
            else
                query.append("&");
     
            query.append(URLEncoder.encode(nvp.getName(), "UTF-8"));
            query.append("=");
            query.append(URLEncoder.encode(nvp.getValue(), "UTF-8"));
        }
     
        return query.toString();
    }
    
    /**
     * Encodes a single string as UTF-8 form data, so "a b&c" becomes "a+b%26c", and returns null
     * if the encoding fails.
     */
    public static String urlencode(String base)
    {
        try {
            return URLEncoder.encode(base, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Logging.logStackTrace(e);
        }
        return null;
    }
}
