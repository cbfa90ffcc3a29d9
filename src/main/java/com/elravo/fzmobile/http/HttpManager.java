package com.elravo.fzmobile.http;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.io.IOUtils;
import org.apache.http.HttpResponse;
import org.apache.http.client.CookieStore;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.protocol.ClientContext;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

/**
 * Simple HTTP client, which manages call and states by itself. Thread safe and supports in loop and in new thread
 * execution.
 */
public class HttpManager {

	private volatile static HttpManager instance;
    private final Logger logger = Logger.getLogger(getClass().getName());

    private HttpClient httpClient;
    /**
     * Volatile so a store set on one thread is seen by requests running on others. It stays null
     * until setCookieStore is called.
     */
    private volatile CookieStore cookieStore;

    /**
	 * Creates HttpManager instance with a thread safe connection manager for HTTP and HTTPS.
	 */
	private HttpManager() {
            try {
                PlainSocketFactory plainSocketFactory = PlainSocketFactory.getSocketFactory();
                SSLSocketFactory sslSocketFactory = SSLSocketFactory.getSocketFactory();

                SchemeRegistry registry = new SchemeRegistry();
                // Default ports used when a URL names none.
                registry.register(new Scheme("http", plainSocketFactory, 80));
                registry.register(new Scheme("https", sslSocketFactory, 443));

                // The thread-safe pool is what lets one shared HttpClient serve the concurrent
                // requests started by the InNewThread methods.
                ClientConnectionManager cm = new ThreadSafeClientConnManager(new BasicHttpParams(), registry);

                httpClient = new DefaultHttpClient(cm, new BasicHttpParams());
            }
            catch (Exception e) {
                logger.log(Level.SEVERE, "Exception", e);
            }
	}

	/**
	 * Creates list of parameters in httpclient internal representation.
	 * 
	 * @param requestParams
	 *        List with {@link HttpRequestParam}
	 * @return implementation dependent list of request parameters {@link List}
	 */
	private List createImplementationParams(List requestParams) {
		List impParams = new ArrayList();
		// Elements must be HttpRequestParam, or this throws ClassCastException; order is kept.
		Iterator iterator = requestParams.iterator();
		while (iterator.hasNext()) {
			HttpRequestParam requestParam = (HttpRequestParam) iterator.next();
			impParams.add(new BasicNameValuePair(requestParam.getName(), requestParam.getValue()));
		}
		return impParams;
	}

	/**
	 * Implementation of HTTP GET request execution.
	 * 
	 * @param url
	 *        URL to send request
	 * @param requestParams
	 *        optional parameters list of {@link List}, can be null
	 * @param httpRequestConfig
	 *        optional parameters {@link HttpRequestConfig}, can be null
	 * @return response data from server {@link HttpResponseData}
	 * @throws IOException
	 *         of exception occurs during execution communication with server
	 */
	private HttpResponseData executeHttpGetImpl(final String url, final List requestParams, final HttpRequestConfig httpRequestConfig) throws IOException {

		if (url == null) {
			throw new NullPointerException("url must not be null");
		}
		// Set before the try so the catch blocks can log even if formatting fails.
		String resultUrl = "";
		try {
			// Form encoding, e.g. params a=1 and b="x y" give "a=1&b=x+y".
			String paramString = requestParams != null ? URLEncodedUtils.format(createImplementationParams(requestParams), "utf-8") : "";
			resultUrl = MessageFormat.format("{0}?{1}", url, paramString);
			
			logger.fine(MessageFormat.format("HttpGet loading url: {0}", resultUrl));
			
			HttpGet httpGet = new HttpGet(resultUrl);
			
			if (httpRequestConfig != null && httpRequestConfig.getHeaders() != null) {
				Iterator iterator = httpRequestConfig.getHeaders().iterator();
				while (iterator.hasNext()) {
					HttpRequestHeader httpRequestHeader = (HttpRequestHeader) iterator.next();
					httpGet.addHeader(new BasicHeader(httpRequestHeader.getName(), httpRequestHeader.getValue()));
				}
			}
			// A fresh context per request keeps concurrent calls apart, while the cookie store is
			// shared by all of them.
			HttpContext httpContext = new BasicHttpContext();
			httpContext.setAttribute(ClientContext.COOKIE_STORE, cookieStore);
			HttpResponse response = httpClient.execute(httpGet, httpContext);
			String responseString = "";
			if (response.getEntity() != null) {
				InputStream inputStream = response.getEntity().getContent();
				// Reading the whole body and closing the stream releases the pooled connection.
				// IOUtils.toString(InputStream) decodes with the platform default charset.
				try {
					responseString = IOUtils.toString(inputStream);
				} finally {
					inputStream.close();
				}
			}

			HttpResponseData responseData = new HttpResponseData();
			responseData.response = responseString;
			responseData.returnCode = response.getStatusLine().getStatusCode();
			// Keeps the raw response for headers; its entity is already consumed.
			responseData.responseData = response;
			// Only 200 counts as OK; any other status, including 201, 204 and redirects not
			// followed, becomes HTTP_ERROR.
			if (responseData.returnCode == HttpURLConnection.HTTP_OK) {
				responseData.result = HttpResultType.OK;
			} else {
				responseData.result = HttpResultType.HTTP_ERROR;
			}
			return responseData;
		}
		catch (IOException e) {
			logger.log(Level.FINE, MessageFormat.format("HttpGet IoException {0} occured while loading: {1}", e.getMessage(), resultUrl), e);
			// Logged, then rethrown unchanged so the caller decides how to report it.
			throw e;
		}
		catch (RuntimeException e) {
			logger.log(Level.SEVERE, MessageFormat.format("HttpGet Unexpected Exception {0} occured while loading: {1}", e.getMessage(), resultUrl), e);
			throw e;
		}
	}

	/**
	 * Implementation for sending HTTP GET request in new Thread and updating results to listener
	 * 
	 * @param url
	 *        URL to send request
	 * @param listener
	 *        listener to update about results {@link HttpListener}
	 * @param requestParams
	 *        optional parameters list of {@link List}, can be null
	 */
	final void executeHttpGetInNewThreadImpl(final String url, final HttpListener listener, List requestParams) {
		// If the call throws, the assignment never happens. The listener then gets this empty
		// object with only result set.
		HttpResponseData httpResponseData = new HttpResponseData();
		try {
			httpResponseData = executeHttpGetImpl(url, requestParams, null);
			// Success means a response arrived; the status may still be HTTP_ERROR.
			listener.onHttpSuccess(httpResponseData);
		} catch (IOException e) {
			httpResponseData.result = HttpResultType.NETWORK_ERROR;
			listener.onHttpError(httpResponseData);
		} catch (RuntimeException e) {
			httpResponseData.result = HttpResultType.UNEXPECTED_ERROR;
			listener.onHttpError(httpResponseData);
		}
	}

	/**
	 * Implementation of HTTP POST request execution.
	 * 
	 * @param url
	 *        URL to send request
	 * @param requestBody
	 *        optional body for requests of null
	 * @param httpRequestConfig
	 *        optional parameters {@link HttpRequestConfig}, can be null
	 * @return response from server {@link HttpResponseData}
	 * @throws IOException
	 *         of exception occurs during execution communication with server
	 */
	private HttpResponseData executeHttpPostImpl(final String url, final byte[] requestBody, final HttpRequestConfig httpRequestConfig) throws IOException {

		if (url == null) {
			throw new NullPointerException("url must not be null");
		}

		try {
			
			logger.fine(MessageFormat.format("HttpPost posting to: {0}", url));

			HttpPost httpPost = new HttpPost(url);
			// Without a body the POST is sent with no entity.
			if (requestBody != null) {
				httpPost.setEntity(new ByteArrayEntity(requestBody));
			}
			if (httpRequestConfig != null && httpRequestConfig.getHeaders() != null) {
				Iterator iterator = httpRequestConfig.getHeaders().iterator();
				while (iterator.hasNext()) {
					HttpRequestHeader requestHeader = (HttpRequestHeader) iterator.next();
					httpPost.addHeader(new BasicHeader(requestHeader.getName(), requestHeader.getValue()));
				}
			}
			
			HttpContext httpContext = new BasicHttpContext();
			// Each POST gets its own context, sharing only the cookie store, as the GET path does.
			httpContext.setAttribute(ClientContext.COOKIE_STORE, cookieStore);
			
			HttpResponse response = httpClient.execute(httpPost, httpContext);
			String responseString = "";
			if (response.getEntity() != null) {
				InputStream inputStream = response.getEntity().getContent();
				try {
					responseString = IOUtils.toString(inputStream);
				} finally {
					inputStream.close();
				}
			}
			HttpResponseData responseData = new HttpResponseData();
			responseData.response = responseString;
			responseData.returnCode = response.getStatusLine().getStatusCode();
			responseData.responseData = response;
			// Same status rule as GET: only 200 is OK.
			if (responseData.returnCode == HttpURLConnection.HTTP_OK) {
				responseData.result = HttpResultType.OK;
			} else {
				responseData.result = HttpResultType.HTTP_ERROR;
			}
			return responseData;
		}
		catch (IOException e) {
			logger.log(Level.FINE, MessageFormat.format("HttpGet IoException {0} occured while loading: {1}", e.getMessage(), url), e);
			throw e;
		}
		catch (RuntimeException e) {
			logger.log(Level.SEVERE, MessageFormat.format("HttpGet Unexpected Exception {0} occured while loading: {1}", e.getMessage(), url), e);
			throw e;
		}
	}

	/**
	 * Returns static instance for current HTTP manager. If manager is not created creates new one.
	 * 
	 * @return http manager {@link HttpManager}
	 */
	public static HttpManager getInstance() {       
		// Double-checked locking; correct only because instance is volatile.
		if (instance == null) {
			synchronized (HttpManager.class) {
				if (instance == null) {
					instance = new HttpManager();
				}
			}
		}
		return instance;
	}

	/**
	 * Shuts down the current instance; the next {@link #getInstance()} call creates a new one.
	 */
	public static synchronized void reset() {        
		// Static synchronized uses the same HttpManager.class lock as creation in getInstance.
		if (instance != null) {
            // Shuts down the pool, so references to the old instance can no longer execute
            // requests.
            instance.httpClient.getConnectionManager().shutdown();        
			instance = null;
		}
	}

	/**
	 * Executes HTTP GET request.
	 * 
	 * @param url
	 *        URL to send HTTP GET request
	 * @return http response {@link HttpResponseData}
	 * @throws IOException
	 *         of exception occurs during execution communication with server
	 */
	public HttpResponseData executeHttpGet(final String url) throws IOException {
		return executeHttpGetImpl(url, null, null);
	}

	/**
	 * Executes HTTP GET request.
	 * 
	 * @param url
	 *        URL to send HTTP GET request
	 * @param requestParams
	 *        list of {@link List} parameters of request
	 * @return http response {@link HttpResponseData}
	 * @throws IOException
	 *         of exception occurs during execution communication with server
	 */
	public HttpResponseData executeHttpGet(final String url, final List requestParams) throws IOException {
		return executeHttpGetImpl(url, requestParams, null);
	}

	/**
	 * Executes HTTP GET request with parameters and configuration.
	 * 
	 * @param url
	 *        URL to send HTTP GET request
	 * @param requestParams
	 *        list of {@link List} parameters of request
	 * @param httpRequestConfig
	 *        configuration of request {@link HttpRequestConfig}
	 * @return http response {@link HttpResponseData}
	 * 
	 * @throws IOException
	 *         of exception occurs during execution communication with server
	 */
	public HttpResponseData executeHttpGet(final String url, final List requestParams, final HttpRequestConfig httpRequestConfig) throws IOException {
		return executeHttpGetImpl(url, requestParams, httpRequestConfig);
	}

	/**
	 * Executes HTTP GET in new thread with returning response to listener.
	 * 
	 * @param url
	 *        URL to send HTTP GET request
	 * @param listener
	 *        {@link HttpListener} to listen for responses of results
	 */
	public void executeHttpGetInNewThread(final String url, final HttpListener listener)  {
		// Each call starts a new unpooled thread; the listener is called on that thread, not the
		// caller's.
		new Thread() {
			public void run() {
				executeHttpGetInNewThreadImpl(url, listener, null);
			}
		}.start();
	}

	/**
	 * Executes HTTP GET with parameters in new thread with returning response to listener.
	 * 
	 * @param url
	 *        URL to send HTTP GET request
	 * @param listener
	 *        {@link HttpListener} to listen for responses of results
	 * @param requestParams
	 *        list of {@link List} parameters of request
	 */
	public void executeHttpGetInNewThread(final String url, final HttpListener listener, final List requestParams) {
		new Thread() {
			public void run() {
				executeHttpGetInNewThreadImpl(url, listener, requestParams);
			}
		}.start();
	}

	/**
	 * Executes HTTP POST request.
	 * 
	 * @param url
	 *        URL to send HTTP POST request
	 * @return http response {@link HttpResponseData}
	 * @throws IOException
	 *         of exception occurs during execution communication with server
	 */
	public HttpResponseData executeHttpPost(final String url) throws IOException {
		return executeHttpPostImpl(url, null, null);
	}

	/**
	 * Executes HTTP POST request with body of request.
	 * 
	 * @param url
	 *        URL to send HTTP POST request
	 * @param requestBody
	 *        binary body of request
	 * @return http response {@link HttpResponseData}
	 * @throws IOException
	 *         of exception occurs during execution communication with server
	 */
	public HttpResponseData executeHttpPost(final String url, final byte[] requestBody) throws IOException {
		// Enforced only with assertions enabled; otherwise null passes through and the POST is
		// sent without a body.
		assert requestBody != null;
		return executeHttpPostImpl(url, requestBody, null);
	}

	/**
	 * Executes HTTP POST request with body and configuration of request.
	 * 
	 * @param url
	 *        URL to send HTTP POST request
	 * @param requestBody
	 *        body of HTTP POST request
	 * @param httpRequestConfig
	 *        configuration of request {@link HttpRequestConfig}
	 * @return http response {@link HttpResponseData}
	 * 
	 * @throws IOException
	 *         of exception occurs during execution communication with server
	 */
	public HttpResponseData executeHttpPost(final String url, final byte[] requestBody, final HttpRequestConfig httpRequestConfig)
			throws IOException {
		// Only the config is asserted; requestBody may still be null here.
		assert httpRequestConfig != null;
		return executeHttpPostImpl(url, requestBody, httpRequestConfig);
	}

	public CookieStore getCookieStore() {
		return this.cookieStore;
	}
	
	public void setCookieStore(CookieStore cookieStore) {
		// Rejected because the store is installed into every request context.
		if (cookieStore == null) {
			throw new NullPointerException("cookieStore must not be null");
		}
        this.cookieStore = cookieStore;
	}
}
