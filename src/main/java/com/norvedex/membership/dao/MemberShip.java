/*
 * Sends membership requests to HTTP endpoints off the main thread and reports each result through
 * the listener interface for that request. Each public request method records a RequestType and a
 * weak reference to its listener, builds a GET URL (or a POST body for positions) from the
 * request's parameter string, and starts an OperatorAsynTask. The task copies the type when it is
 * created, fetches the body in doInBackground, and in onPostExecute parses the body into the
 * matching response class. It then calls the listener if that listener is still reachable. Because
 * the methods are synchronized, the type a task copies is the one set by the same call.
 */
package com.norvedex.membership.dao;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.norvedex.core.model.AipGlobalParams;
import com.norvedex.core.model.BaseRequest;
import com.norvedex.core.model.LastQuertTraceReponse;
import com.norvedex.listener.LastFlowingListener;
import com.norvedex.membership.model.CommonResponse;
import com.norvedex.membership.model.LoginRequest;
import com.norvedex.membership.model.LoginResponse;
import com.norvedex.membership.model.ManagerVerifyRequest;
import com.norvedex.membership.model.ModifyPasswordRequest;
import com.norvedex.membership.model.PositionRequest;
import com.norvedex.membership.model.QueryMerchantInfoResponse;
import com.norvedex.membership.model.QueryTraceRequest;
import com.norvedex.membership.model.QueryTraceResponse;
import com.norvedex.utils.BasicHttpClient;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;

/**
 * 会员相关功能接口
 *
 */
public class MemberShip {

    private static final String DEBUG_TAG = "MemberShip";

    /**
     * REQUEST_SUCCESS means the response parsed without throwing; it does not say what the server
     * reported inside the body.
     */
    public enum RequestResult {
        REQUEST_SUCCESS, REQUEST_FAILED;
    }

    /**
     * 登录接口回调接口
     */
    public interface RequestLoginListener {

        /**
         * The response is null exactly when the result is REQUEST_FAILED.
         */
        void onRequestLogin(RequestResult result, LoginResponse response);
        
        /**
         * OperatorAsynTask never calls this method or onOpenFail.
         */
        void onError(int position, String error);
        
        void onOpenFail();
    }

    /**
     * 修改密码回调接口
     */
    public interface RequestModifyPassowordListener {

        void onRequestModifyPassword(RequestResult result, CommonResponse response);
    }

    /**
     * 查询流水回调接口
     */
    public interface RequestQuerryTraceListener {

        void onRequestQuerryTrace(RequestResult result, QueryTraceResponse response);
    }

    /**
     * 查询商户信息回调接口
     */
    public interface RequestMerchantInfoListener {
    	
        void onRequestQueryMerchant(RequestResult result, QueryMerchantInfoResponse response);
    }
    
    /**
     * 
     * 主管确认
     */
    public interface RequestManagerVerifyListener {
        void onRequestManagerVerify(RequestResult result, CommonResponse response);

    }

    /**
     * 发送位置信息回调接口
     */
    public interface SendPositionResultListener {
        /**
         * Reports success only when the server replies with a blank body.
         */
        void onSendPositionResult(RequestResult result);
    }

    /**
     * 发送建议信息回调接口
     */
    public interface SendIdeaListener {
        /**
         * Receives the raw response text, or null if the HTTP call threw.
         */
        void onSendIdeaResult(String result);
    }
    
    /**
     * 查询PSAMNO结果回调接口
     */
    public interface RequestPSAMNOListener {
    	
        void onRequestPSAMNOListener(RequestResult result, String psamNO);
    }
    

    /**
     * Picks both the HTTP method in doInBackground and the parser in onPostExecute; REQUEST_NONE
     * only holds until the first call.
     */
    private enum RequestType {
        REQUEST_NONE, REQUEST_LOGIN, REQUEST_MODIFYPASSWORD, REQUEST_QUERRYTRACE,REQUEST_MANAGERVERIFY,
        REQUEST_POSITION,REQUEST_MERCHANTINFO,REQUEST_SENDIDEA,REQUEST_LASTQUESYTRACE
    }

	/**
	 * Each listener is held weakly, so a listener that is garbage-collected before the reply
	 * arrives simply gets no callback. A second call of the same kind replaces the reference, so
	 * an earlier pending task then reports to the newer listener.
	 */
	private WeakReference<RequestLoginListener> loginListener;

    private WeakReference<RequestModifyPassowordListener> modifyPassowordListener;

    private WeakReference<RequestQuerryTraceListener> querryTraceListener;
    
    private WeakReference<RequestManagerVerifyListener> managerVerifyListener;
    
	private WeakReference<SendPositionResultListener> sendPositionResultListener;

    private WeakReference<SendIdeaListener> sendIdeaListener;
	
    private WeakReference<RequestMerchantInfoListener> merchantInfoListener;
    
    private WeakReference<LastFlowingListener> lastFlowingListener;

    /**
     * Type of the most recent request; each task copies it when it is created.
     */
    private RequestType requestType = RequestType.REQUEST_NONE ;

    /**
     * The context is not stored or used.
     */
    public MemberShip(Context ctx) {
    }

    private <T> WeakReference<T> newWeakRef(T obj) {
        return new WeakReference<T>(obj);
    }

    /****************************** 与服务端交互的方法 ***************************************/

    /**
     * 登录接口
     * 
     * @param getUrl 获取指定URL
     * @param request 登录所需参数
     * @param listener 回调接口
     */
    public synchronized void doLogin(String getUrl, LoginRequest request, RequestLoginListener listener) {

        requestType = RequestType.REQUEST_LOGIN;
        loginListener = newWeakRef(listener);
        
        String param = request.geneteToParamStr();
        // The parameter string is appended without URL encoding, unlike in sendPosition; for
        // example, a base of /login becomes /login?parms= followed by that string.
        getUrl = getUrl + "?parms=" + param;
        if (AipGlobalParams.isLog) {
        	Log.d(DEBUG_TAG, "doLogin url:" + getUrl);
		}
        
        
        OperatorAsynTask operatorAsynTask = new OperatorAsynTask();
        // execute returns at once; the result arrives on the main thread in onPostExecute.
        operatorAsynTask.execute(getUrl);
    }

    /**
     * 修改密码
     * @param getUrl
     * @param request
     * @param listener
     */
    public synchronized void modifyPassword(String getUrl, ModifyPasswordRequest request,
            RequestModifyPassowordListener listener) {

    	requestType = RequestType.REQUEST_MODIFYPASSWORD;
        modifyPassowordListener = newWeakRef(listener);
        
        String param = request.geneteToParamStr();
        // Same GET URL form as doLogin: the base URL, then "?parms=" and the request's parameter
        // string.
        getUrl = getUrl + "?parms=" + param;
        OperatorAsynTask region = new OperatorAsynTask();
        region.execute(getUrl);
    }

    /**
     * 查询流水
     */
    public synchronized void queryTrace(String getUrl, QueryTraceRequest request,
            RequestQuerryTraceListener listener) {

    	requestType = RequestType.REQUEST_QUERRYTRACE;
        querryTraceListener = newWeakRef(listener);
        
        String param = request.geneteToParamStr();
        getUrl = getUrl + "?parms=" + param;
        
        if (AipGlobalParams.isLog) {
        	Log.d(DEBUG_TAG, getUrl);
		}
        OperatorAsynTask region = new OperatorAsynTask();
        region.execute(getUrl);

    }
    
    /**
     * 主管确认
     * @param getUrl
     * @param request
     * @param listener
     */
    public synchronized void managerVerify(String getUrl, ManagerVerifyRequest request,
            RequestManagerVerifyListener listener) {

    	requestType = RequestType.REQUEST_MANAGERVERIFY;
        managerVerifyListener = newWeakRef(listener);
        
        String param = request.geneteToParamStr();
        getUrl = getUrl + "?parms=" + param;
        
        if (AipGlobalParams.isLog) {
        	Log.d(DEBUG_TAG, "urlWithParam:" + getUrl);
		}
        
        OperatorAsynTask operatorAsynTask = new OperatorAsynTask();
        operatorAsynTask.execute(getUrl);
    }
    /**
     * 发送位置信息
     * 
     * @param postUrl 发送地址
     * @param request 位置信息
     * @param listener 回调接口
     */
    public synchronized void sendPosition(String postUrl, PositionRequest request, SendPositionResultListener listener) {

		requestType = RequestType.REQUEST_POSITION;
        this.sendPositionResultListener = newWeakRef(listener);

        String param = request.geneteToParamStr();
        try {
			// If encoding throws, the unencoded string is still sent.
			param = URLEncoder.encode(param, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
        // Form-style POST body with the single field parms.
        param = "parms=" + param;
        
        if (AipGlobalParams.isLog) {
        	Log.d(DEBUG_TAG, "sendPosition url:" + postUrl);
        	Log.d(DEBUG_TAG, "sendPosition param:" + param);
		}
        
        OperatorAsynTask region = new OperatorAsynTask();
        // Two arguments: doInBackground uses the second as the POST body for REQUEST_POSITION
        // only.
        region.execute(postUrl, param);
	}

    /**
     * 反馈建议接口
     * 
     * @param getUrl 发送地址
     * @param str 建议信息
     * @param listener 回调接口
     */
    public synchronized void sendIdea(String getUrl, String str, SendIdeaListener listener) {

        requestType =RequestType.REQUEST_SENDIDEA;
        // The listener is stored before encoding; if encoding fails, no task starts and this
        // listener is never called.
        this.sendIdeaListener = newWeakRef(listener);
        
    	
        String params;
		try {
			 params = URLEncoder.encode(str, "UTF-8");
			 // The advice is joined with '&', so getUrl must already contain a query string.
			 String url = getUrl+"&PAdvice="+params;
			 // URLEncoder has already turned spaces in the advice into '+', so this replace only
			 // affects spaces in getUrl.
			 url = url.replace(" ", "%20");
			 OperatorAsynTask region = new OperatorAsynTask();
			 region.execute(url);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
        
    }

    /**
     * 查询商户信息
     * 
     * @param getUrl
     * @param listener
     */
    public synchronized void queryMerchantInfo(String getUrl, BaseRequest request,
            RequestMerchantInfoListener listener) {

    	requestType =RequestType.REQUEST_MERCHANTINFO;
    	this.merchantInfoListener = newWeakRef(listener);
        
        String param = request.geneteToParamStr();
        getUrl = getUrl + "?parms=" + param;
        
        if (AipGlobalParams.isLog) {
        	Log.d(DEBUG_TAG, "queryMerchantInfo url:" + getUrl);
		}
        
        OperatorAsynTask operatorAsynTask = new OperatorAsynTask();
        operatorAsynTask.execute(getUrl);
    }
    
    /**
     * Unlike the other calls, the reply is read as JSON by Gson rather than by a
     * parseFromResponseStr method.
     */
    public synchronized void qursyLastTrace(String getUrl, QueryTraceRequest request,
            LastFlowingListener listener) {

    	requestType = RequestType.REQUEST_LASTQUESYTRACE;
    	this.lastFlowingListener = newWeakRef(listener);
        
        String param = request.geneteToParamStr();
        getUrl = getUrl + "?parms=" + param;
        
        if (AipGlobalParams.isLog) {
        	Log.d(DEBUG_TAG, "queryTraceInfo url:" + getUrl);
		}
        
        OperatorAsynTask operatorAsynTask = new OperatorAsynTask();
        operatorAsynTask.execute(getUrl);
    }

    /** ************************************************************* */

    private class OperatorAsynTask extends AsyncTask<String, Integer, String> {

        /**
         * Copied when the task is constructed, which happens inside the synchronized caller, so a
         * later call of another kind cannot change this task's handling.
         */
        private final RequestType taskType = requestType;
    	
    	
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... arg0) {
            String responseStr = null;
            try {

                switch (taskType) {
                    case REQUEST_POSITION:
                    	// arg0[0] is the URL and arg0[1] the encoded form body built by
                    	// sendPosition.
                    	responseStr = BasicHttpClient.httpPost(arg0[0], arg0[1]);
                		break;
                    default:
                    	// Every type other than REQUEST_POSITION is a GET on the single URL
                    	// argument.
                    	responseStr = BasicHttpClient.httpGet(arg0[0]);
                    	if (AipGlobalParams.isLog) {
                        	Log.e("responseStr", "responseStr"+responseStr);

						}
						break;
                }

            }
            catch (Exception e) {
            	Log.e(DEBUG_TAG, "连接会员服务器错误", e);
                // Any network or client exception becomes a null body, which each branch of
                // onPostExecute handles as it does any other body.
                responseStr = null;
            }

            return responseStr;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected void onPostExecute(String result) {
        	
        	if (AipGlobalParams.isLog) {
        		Log.d(DEBUG_TAG, "onPostExecute ["+result+"]");
			}
        	
        	
        	
        	// Runs on the main thread, so listeners may touch UI directly.
        	switch (taskType) {
            case REQUEST_LOGIN:
                LoginResponse loginResp = new LoginResponse();
                RequestResult loginResult = RequestResult.REQUEST_FAILED;
                try {
                    loginResp.parseFromResponseStr(result);
                    // Reached only if parsing returns without throwing; otherwise the result stays
                    // REQUEST_FAILED and the response is nulled.
                    loginResult = RequestResult.REQUEST_SUCCESS;
                } catch (Exception e) {
                    loginResp = null;
                    e.printStackTrace();
                }

                // A cleared weak reference yields null, and the result is then dropped silently.
                RequestLoginListener listener = loginListener.get();
                if (listener != null)
                    listener.onRequestLogin(loginResult, loginResp);
                break;
            case REQUEST_MODIFYPASSWORD:
                CommonResponse modifyPasswordResp = new CommonResponse();
                RequestResult modifyPasswordResult = RequestResult.REQUEST_FAILED;
                try {
                    modifyPasswordResp.parseFromResponseStr(result);
                    modifyPasswordResult = RequestResult.REQUEST_SUCCESS;
                } catch (Exception e) {
                	modifyPasswordResp = null;
                    e.printStackTrace();
                }

                RequestModifyPassowordListener passwordListener = modifyPassowordListener.get();
                if (passwordListener != null)
                    passwordListener.onRequestModifyPassword(modifyPasswordResult, modifyPasswordResp);
                break;
            case REQUEST_QUERRYTRACE:

                QueryTraceResponse queryTraceResp = new QueryTraceResponse();
                RequestResult queryTraceResult = RequestResult.REQUEST_FAILED;
                try {
                    queryTraceResp.parseFromResponseStr(result);
                    queryTraceResult = RequestResult.REQUEST_SUCCESS;
                } catch (Exception e) {
                	queryTraceResp = null;
                    e.printStackTrace();
                }

                RequestQuerryTraceListener traceListener = querryTraceListener.get();
                if(traceListener != null)
                    traceListener.onRequestQuerryTrace(queryTraceResult, queryTraceResp);
                break;
            case REQUEST_MANAGERVERIFY:

                CommonResponse managerVerifyResp = new CommonResponse();
                RequestResult managerVerifyResult = RequestResult.REQUEST_FAILED;
                try {
                	managerVerifyResp.parseFromResponseStr(result);
                    managerVerifyResult = RequestResult.REQUEST_SUCCESS;
                } catch (Exception e) {
                	managerVerifyResp = null;
                    e.printStackTrace();
                }

                RequestManagerVerifyListener verifyListener = managerVerifyListener.get();
                if (verifyListener != null) {
					verifyListener.onRequestManagerVerify(managerVerifyResult, managerVerifyResp);
				}
                break;
            case REQUEST_POSITION:
                
                RequestResult postionResult = RequestResult.REQUEST_FAILED;
        		// Only a non-null, whitespace-only body counts as success: "" or "  " succeed,
        		// while "ERR" or a null from a failed request fails and is logged.
        		if (result != null&&result.trim().length()==0) {
        			postionResult = RequestResult.REQUEST_SUCCESS;
				}else {
					Log.e(DEBUG_TAG, "error to send position"+result);
				}
        		
                SendPositionResultListener positionListener = sendPositionResultListener.get();
                if (positionListener != null) {
					positionListener.onSendPositionResult(postionResult);
				}
                break;
            case REQUEST_MERCHANTINFO:  
            	
        		QueryMerchantInfoResponse queryMerchantResp = new QueryMerchantInfoResponse();
        		RequestResult merchantInfoResult = RequestResult.REQUEST_FAILED;
        		try {
        			queryMerchantResp.parseFromResponseStr(result);
        			merchantInfoResult = RequestResult.REQUEST_SUCCESS;
				} catch (Exception e) {
					queryMerchantResp = null;
					e.printStackTrace();
				}
        		
        		RequestMerchantInfoListener merchantListener = merchantInfoListener.get();
        		if (merchantListener != null) {
        			merchantListener.onRequestQueryMerchant(merchantInfoResult, queryMerchantResp);
				}
        		break;
            case REQUEST_SENDIDEA:
        		SendIdeaListener ideaListener = sendIdeaListener.get();
        		
        		if (ideaListener != null) {
        			// Passed through as-is, with no success or failure decision made here.
        			ideaListener.onSendIdeaResult(result);
				}
        		break;
            case REQUEST_LASTQUESYTRACE:
            	Gson gson = new Gson();
            	LastQuertTraceReponse response = null;
            	RequestResult lastTraceResult = RequestResult.REQUEST_FAILED;
            	try {
            		// Success depends only on Gson not throwing on this body.
            		response = gson.fromJson(result, LastQuertTraceReponse.class);
					lastTraceResult = RequestResult.REQUEST_SUCCESS;
				} catch (Exception e) {
					response = null;
					e.printStackTrace();
				}
            	LastFlowingListener flowingListener = lastFlowingListener.get();
            	if (flowingListener != null) {
					flowingListener.onLastFlowingResult(lastTraceResult, response);
				}
            	break;
        		
            // Only possible if a task is created before any request method has set the type;
            // nothing is reported.
            case REQUEST_NONE:
                break;
            default:
                break;
            
        }        	
    }

}
}
