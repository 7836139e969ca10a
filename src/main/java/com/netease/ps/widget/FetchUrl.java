package com.netease.ps.widget;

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
import java.util.Map;

import javax.net.ssl.SSLPeerUnverifiedException;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

public class FetchUrl {
	
	/**
	 * query is appended as given, with no encoding. For example, "a?x=1" plus "y=2" gives
	 * "a?x=1&y=2", and "a" plus "y=2" gives "a?y=2".
	 */
	public static String addToQuery(String url, String query){
		if(url.contains("?")){
			return url + "&" + query;
		}
		else{
			return url + "?" + query;
		}
	}
	
	/**
	 * This keeps a name from closing its quoted parameter or starting a new header line. For
	 * example, a"b followed by a newline and c becomes a%22b%0D%0Ac.
	 */
	private static String encodeContentDispositionName(String value){
		return value.replaceAll("\"", "%22").replaceAll("\n", "%0D%0A");
	}
	
	/**
	 * Only LF is removed; other characters pass through unchanged.
	 */
	private static String encodeContentDispositionValue(String value){
		return value.replaceAll("\n", "");
	}
	
	/**
	 * Names and values are form-encoded in UTF-8. For example, ("a b", "1&2") becomes "a+b=1%262".
	 * An empty list gives "".
	 */
	public static String encodeQs(ArrayList<NameValuePair> qs){
		StringBuilder qsUrl = new StringBuilder();
		for(int i = 0; i < qs.size(); i++){
			NameValuePair nv = qs.get(i);
			if(i != 0){
				qsUrl.append("&");
			}
			try {
				qsUrl.append(URLEncoder.encode(nv.getName(), "UTF-8"));
				qsUrl.append("=");
				qsUrl.append(URLEncoder.encode(nv.getValue(), "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				Logging.logStackTrace(e);
				return null;
			}
		}
		
		return qsUrl.toString();
	}
	
	/**
	 * The exception message carries only the code; getMsg adds the detail text.
	 */
	public static final class FetchUrlException extends Exception{
		private static final long serialVersionUID = -1225796193933530073L;
		
		public static final class CODE{
			/**
			 * An error occurs while trying to get the bytes of a parameter using the charset supplied. 
			 * Related to {@link UnsupportedEncodingException}.
			 */
			public static final int UNSUPPORTED_PARAM_ENCODING = 1;
			/**
			 * Something went wrong at server side. The response code is not 200.
			 */
			public static final int SERVER_ERROR = 2;
			/**
			 * Server bytes read error. May related to {@link IOException} or {@link SecurityException}.
			 */
			public static final int SERVER_READ_ERROR = 3;
			/**
			 * Server doesn't ship with certificate fitting the ssl URL. Related to {@link SSLPeerUnverifiedException}.
			 */
			public static final int SERVER_CERTIFICATE_ERROR = 4;
			/**
			 * Some parameter error(s), such as 1) data and query string both supplied in GET method, 2) {@link ClientProtocolException} or {@link ProtocolException}
			 */
			public static final int CLIENT_PROTOCOL_ERROR = 5;
			/**
			 * Error to process data passing to URL. Related to {@link IOException}.
			 */
			public static final int CLIENT_DATA_DUMP_ERROR = 6;
			/**
			 * The request method is not allowed.
			 */
			public static final int REQUEST_METHOD_NOT_ALLOWED = 7;
			/**
			 * The request url is unable to parse.
			 */
			public static final int URL_ERROR = 8;
			
			
		}
		private int mCode;
		private String mOrigMsg;
		
		public FetchUrlException(int code, String origMsg){
			super("Error Code: " + code);
			mCode = code;
			mOrigMsg = origMsg;
		}
		
		public int getCode(){
			return mCode;
		}
		
		/**
		 * Codes outside CODE fall through to "Unknown error".
		 */
		public String getMsg(){
			String msg;
			switch(mCode){
			case CODE.CLIENT_DATA_DUMP_ERROR:
				msg = "Client data error: " + mOrigMsg;
				break;
			case CODE.CLIENT_PROTOCOL_ERROR:
				msg = "Client protocol error: " + mOrigMsg;
				break;
			case CODE.SERVER_READ_ERROR:
				msg = "Server read error: " + mOrigMsg;
				break;
			case CODE.SERVER_ERROR:
				msg = "Server error: " + mOrigMsg;
				break;
			case CODE.UNSUPPORTED_PARAM_ENCODING:
				msg = "Unsupported parameter encoding: " + mOrigMsg;
				break;
			case CODE.SERVER_CERTIFICATE_ERROR:
				msg = "Server cert read error: " + mOrigMsg;
				break;
			case CODE.REQUEST_METHOD_NOT_ALLOWED:
				msg = "Request method not allowed: " + mOrigMsg;
				break;
			case CODE.URL_ERROR:
				msg = "Bad request url: " + mOrigMsg;
				break;
			default:
				msg = "Unknown error: " + mOrigMsg;
			}
			return msg;
		}
	}
	
	/**
	 * These are plain ints, so any other value is rejected with REQUEST_METHOD_NOT_ALLOWED.
	 */
	public static final class FetchUrlMethod{
		public static final int GET = 0;
		public static final int POST = 1;
	}
	
	public interface OnUploadProgressUpdate{
		/**
		 * 
		 * @param bytes_sent number of bytes that have been sent.
		 * @return true to continue, false to stop
		 */
		boolean onProgressUpdate(int bytes_sent);
	}
	
	public static FetchUrlResponse fetchUrl(int method, String url, HashMap<String, String> headers, ArrayList<NameValuePair> qs, int ConnectionTimeOut, int SocketTimeOut) throws FetchUrlException{
		byte[] data = null;
		// A POST with null or empty qs is sent with no body.
		if(method == FetchUrlMethod.POST){
			if(qs != null && qs.size() != 0){
				UrlEncodedFormEntity entity;
				try {
					entity = new UrlEncodedFormEntity(qs, "UTF-8");
					data = Utils.inputStreamToByteArray(entity.getContent());
				} catch (UnsupportedEncodingException e) {
					Logging.logStackTrace(e);
					throw new FetchUrlException(FetchUrlException.CODE.UNSUPPORTED_PARAM_ENCODING, e.getMessage());
				} catch (IOException e) {
					Logging.logStackTrace(e);
					throw new FetchUrlException(FetchUrlException.CODE.CLIENT_DATA_DUMP_ERROR, e.getMessage());
				}
			}
		}
		else if(method == FetchUrlMethod.GET){
			if(qs != null && qs.size() != 0){
				// A query string in the url and a non-empty qs are rejected together for GET; use
				// addToQuery to extend an existing query.
				if(url.contains("?")){
					throw new FetchUrlException(FetchUrlException.CODE.CLIENT_PROTOCOL_ERROR, "data and query string are exclusive in GET method");
				}
				else{
					url = url + "?" + encodeQs(qs);
				}
			}
		}
		else{
			throw new FetchUrlException(FetchUrlException.CODE.REQUEST_METHOD_NOT_ALLOWED, "" + method + " is not a valid request method");
		}
		
		return fetchUrlRaw(method, url, headers, data, ConnectionTimeOut, SocketTimeOut);
	}
	
	/**
	 * fetch the url using method (get/post), add headers to the url, 
	 * and return the response body as a string if response code is 200.
	 * @param method method of the request
	 * @param url url to be fetched
	 * @param headers headers to be added to fetch
	 * @param qs name-value pairs sent as query string (GET) or form body (POST)
	 * @return response body
	 * @throws FetchUrlException
	 */
	public static String fetchUrl200(int method, String url, HashMap<String, String> headers, ArrayList<NameValuePair> qs, int ConnectionTimeOut, int SocketTimeOut) throws FetchUrlException{
		FetchUrlResponse resp = fetchUrl(method, url, headers, qs, ConnectionTimeOut, SocketTimeOut);
		if(resp.code != 200){
			throw new FetchUrlException(FetchUrlException.CODE.SERVER_ERROR, "response code is " + resp.code);
		}else{
			// The body is decoded with the platform default charset.
			return new String(resp.content);
		}
	}
	
	/**
	 * fetch the url using method (get/post), add headers to the url, 
	 * @param method method of the request
	 * @param url	url to be fetched
	 * @param headers headers to be added to fetch
	 * @param data request body for POST
	 * @return response code, body and headers
	 * @throws FetchUrlException
	 */
	public static FetchUrlResponse fetchUrlRaw(int method, String url, HashMap<String, String> headers, byte[] data, int ConnectionTimeOut, int SocketTimeOut) throws FetchUrlException{
		int TIMEOUT_CONN = ConnectionTimeOut;
		int TIMEOUT_SO = SocketTimeOut;
		BasicHttpParams httpParameters = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParameters, TIMEOUT_CONN);
		HttpConnectionParams.setSoTimeout(httpParameters, TIMEOUT_SO);
		
		// A new client is built on every call, so the timeouts apply only to this request.
		HttpClient httpclient = new DefaultHttpClient(httpParameters);
		HttpUriRequest req;
		if(method == FetchUrlMethod.POST){
			HttpPost hpost = new HttpPost(url);
			// A null or empty body leaves the POST without an entity.
			if(data != null && data.length != 0){
				ByteArrayEntity body = new ByteArrayEntity(data);
				hpost.setEntity(body);
			}
			req = hpost;
		}
		else if(method == FetchUrlMethod.GET){
			req = new HttpGet(url);
		}
		else{
			throw new FetchUrlException(FetchUrlException.CODE.REQUEST_METHOD_NOT_ALLOWED, "" + method + " is not a valid request method");
		}
		
		if(headers != null && headers.size() > 0){
			for(Map.Entry<String, String> h: headers.entrySet())
			{
			    // setHeader replaces any earlier header of the same name.
			    req.setHeader(h.getKey(), h.getValue());
			}
		}
		
		try{
			HttpResponse resp = httpclient.execute(req);
			int response_code = resp.getStatusLine().getStatusCode();
			
			byte[] response_bytes = null;
			// responses such as 204 carry no entity
			InputStream bodyStream = resp.getEntity() != null ? resp.getEntity().getContent() : null;
			
			if(bodyStream != null){
				response_bytes = Utils.inputStreamToByteArray(bodyStream);
			}
			
			FetchUrlResponse fr = new FetchUrlResponse();
			fr.code = response_code;
			fr.content = response_bytes;
			fr.headers = new HashMap<String, String>();
			// A response header repeated under one name keeps only its last value.
			for(Header h: resp.getAllHeaders())
			{
				fr.headers.put(h.getName(), h.getValue());
			}
			
			return fr;
			
		}catch(SSLPeerUnverifiedException spue){
			Logging.logStackTrace(spue);
			throw new FetchUrlException(FetchUrlException.CODE.SERVER_CERTIFICATE_ERROR, spue.getMessage());
		}catch(ClientProtocolException cpe){
			Logging.logStackTrace(cpe);
			throw new FetchUrlException(FetchUrlException.CODE.CLIENT_PROTOCOL_ERROR, cpe.getMessage());
		}catch(IOException ce){
			Logging.logStackTrace(ce);
			throw new FetchUrlException(FetchUrlException.CODE.SERVER_READ_ERROR, ce.getMessage());
		}catch(SecurityException se){
			Logging.logStackTrace(se);
			throw new FetchUrlException(FetchUrlException.CODE.SERVER_READ_ERROR, se.getMessage());
		}catch(IllegalStateException ise){
			Logging.logStackTrace(ise);
			throw new FetchUrlException(FetchUrlException.CODE.URL_ERROR, ise.getMessage());
		}finally{
			httpclient.getConnectionManager().shutdown();
		}
	}
	
	/**
	 * content is null when the response has no entity.
	 */
	public static final class FetchUrlResponse{
		public int code;
		public byte[] content;
		public HashMap<String, String> headers;
	}
	
	/**do a form data upload
	 * 
	 * @param urlToPost url to post
	 * @param nvPairs name-value pairs of the form data
	 * @param headers name-value pairs of extra headers
	 * @param name name of the file to post
	 * @param filename file name of the file to post
	 * @param data binary data to post
	 * @param callback callback to decide whether to continue or not
	 * @return response, or null if the callback stopped the upload
	 * @throws FetchUrlException
	 */
	public static FetchUrlResponse fileUpload(final String urlToPost, ArrayList<NameValuePair> nvPairs, HashMap<String, String> headers, String name, String filename, final byte[] data, final OnUploadProgressUpdate callback) throws FetchUrlException{
		return fileUpload(urlToPost, nvPairs, headers, name, filename, data, callback, null, null);
	}
	
	public static FetchUrlResponse fileUpload(final String urlToPost, ArrayList<NameValuePair> nvPairs, HashMap<String, String> headers, String name, String filename, final byte[] data, final OnUploadProgressUpdate callback, Integer ConnectionTimeOut, Integer SocketTimeOut) throws FetchUrlException{
		// This is a static switch, so it turns off redirect following for every HttpURLConnection
		// made afterwards in the process, not just this upload.
		HttpURLConnection.setFollowRedirects(false);
        // Constant
        final int bytesPerTime = 1024;
 
        HttpURLConnection urlConn = null;
        InputStream urlStream = null;
        DataOutputStream out = null;
        try {
            URL url = new URL(urlToPost);
            urlConn = (HttpURLConnection) url.openConnection();
            urlConn.setRequestMethod("POST");
            urlConn.setDoOutput(true);
            // A null timeout leaves the connection's default in place.
            if(ConnectionTimeOut != null){
            	urlConn.setConnectTimeout(ConnectionTimeOut);
            }
            if(SocketTimeOut != null){
            	urlConn.setReadTimeout(SocketTimeOut);
            }
            
            if(headers != null){
            	for(String h_key: headers.keySet()){
            		urlConn.addRequestProperty(h_key, headers.get(h_key));
            	}
            }
 
            // form boundary seperator 
            String boundary = "-------MkeyFormBoundary" + Utils.hexlify(Utils.random(32));
            // boundary end portion
            String bodyEndSep = "\r\n--" + boundary + "--\r\n";
            // form data type
            urlConn.setRequestProperty("Content-Type", "multipart/form-data; boundary="+boundary);
 
            // create form data body
            StringBuilder bdrp = new StringBuilder();
            if(nvPairs != null)
            {
	            for (NameValuePair nvPair : nvPairs) {
	                String name_key = nvPair.getName();
	                String value_value = nvPair.getValue();
	                bdrp.append("--" + boundary + "\r\n"
	                        + "Content-Disposition: form-data; name=\"" + encodeContentDispositionName(name_key) + "\"" + "\r\n"
	                        + "\r\n"
	                        + encodeContentDispositionValue(value_value) + "\r\n"
	                        );
	            }
            }
            // The file part always comes last, after every name-value part, so the binary data can
            // be followed directly by bodyEndSep. The filename is encoded like the name.
            bdrp.append("--" + boundary + "\r\n"
                    + "Content-Disposition: form-data; name=\"" + encodeContentDispositionName(name) + "\"; filename=\"" + encodeContentDispositionName(filename) + "\"\r\n"
                    + "Content-Type: application/octet-stream\r\n"
                    + "Content-Transfer-Encoding: binary\r\n"
                    + "\r\n"
                    );
            // This asks the server to close the connection after the response, so it is not
            // reused.
            urlConn.setRequestProperty( "Connection", "close" );
            String bodyPreStr = bdrp.toString();
            byte[] bodyPreBytes = bodyPreStr.getBytes("UTF-8");
            // The declared length must equal the bytes written exactly. The prefix is sent as
            // UTF-8, so it counts as its encoded byte length. For example, a 200-byte prefix,
            // 5000 data bytes and a boundary of B chars give 200 + 5000 + (B + 8).
            int contentlen = bodyPreBytes.length + data.length + bodyEndSep.length();
            urlConn.setRequestProperty("Content-length", "" + contentlen );
            // This has to be set before connect(). With a fixed length the body streams out
            // instead of being buffered, and an early stop leaves the request short.
            urlConn.setFixedLengthStreamingMode(contentlen);
            urlConn.connect();
            out = new DataOutputStream( urlConn.getOutputStream());
            out.write(bodyPreBytes);
            out.flush();
 
            // write binary data to post
            int binary_len = data.length;
            int bytes_sent = 0;
            boolean should_continue = true;
 
            // Data is written in chunks of at most 1024 bytes, with the callback after each one.
            // For example, 2500 bytes report 1024, 2048 and 2500. With empty data the callback is
            // never called.
            for (int i = 0; i < binary_len; ) {
                int cacheSize = Math.min(binary_len - i, bytesPerTime);
                out.write(data, i, cacheSize);
                bytes_sent += cacheSize;
 
                // 步进长度
                i += cacheSize;
                out.flush();
                if (callback != null)
                {
                	if(!callback.onProgressUpdate(bytes_sent)){
                		should_continue = false;
                		break;
                	}
                }
            }
 
            // A stopped upload returns null without reading any response and without sending the
            // end boundary.
            if(!should_continue){
                // close streams
            	try{
            		out.close();
            	}catch(IOException ie){
            		Logging.logStackTrace(ie);
            	}
            	
                urlConn.disconnect();
                return null;
            }
            
            // 写结束boundary
            out.writeBytes(bodyEndSep);
 
            out.flush();
            out.close();
            // This is cleared so the outer finally does not close the stream a second time.
            out = null;
 
            // get server response
            try{
	            FetchUrlResponse fur = new FetchUrlResponse();
	            fur.code = urlConn.getResponseCode();
	            // getInputStream throws for error status codes (400 and up), so such responses
	            // reach the caller as SERVER_READ_ERROR, not as a FetchUrlResponse.
	            urlStream = urlConn.getInputStream();
	            fur.content = Utils.inputStreamToByteArray(urlStream);
	            fur.headers = new HashMap<String, String>();
	            // getHeaderField returns one value per name, so repeated headers keep only one
	            // value.
	            for(String renum: urlConn.getHeaderFields().keySet()){
	            	fur.headers.put(renum, urlConn.getHeaderField(renum));
	            }
	            return fur;
            }finally{
            	if(urlStream != null){
	            	try{
	            		urlStream.close();
	            	}catch(IOException ie){
	            		Logging.logStackTrace(ie);
	            	}
            	}
            }
        } catch (MalformedURLException e) {
        	Logging.logStackTrace(e);
        	throw new FetchUrlException(FetchUrlException.CODE.URL_ERROR, e.toString());
        } catch (ProtocolException e){
        	Logging.logStackTrace(e);
        	throw new FetchUrlException(FetchUrlException.CODE.CLIENT_PROTOCOL_ERROR, e.toString());
        }catch (IOException e) {
        	Logging.logStackTrace(e);
        	throw new FetchUrlException(FetchUrlException.CODE.SERVER_READ_ERROR, e.toString());
		} finally{
			if(out != null){
				try {
					out.close();
				} catch (IOException e) {
					Logging.logStackTrace(e);
				}
			}
		   
			if(urlStream != null){
				try {
					urlStream.close();
				} catch (IOException e) {
					Logging.logStackTrace(e);
				}
			}
			
			if(urlConn != null){
				urlConn.disconnect();
			}
		}
	}
	
	public static String urlencode(String input){
		try {
			// UTF-8 is a charset every Java runtime must support, so the null return is not
			// reached in practice.
			return URLEncoder.encode(input, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			Logging.logStackTrace(e);
			return null;
		}
	}
}
