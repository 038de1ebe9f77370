/*
 * Turns one incoming request into one running terminal trade. The Trade constructor switches on
 * the request's numeric trade type and calls a builder method. Each builder creates the matching
 * trade object, copies request fields into it, wraps the caller's TradeListener in the trade's
 * start, progress and finish callbacks, and starts it. Most builders also store the new trade in
 * the shared AipGlobalParams.mCurrentTrade, which Transfer reads back instead of building a trade
 * of its own. Several order builders choose their business code and extra JSON data from
 * AipGlobalParams.isOther and AipGlobalParams.callInParameter, and the type-900 case can replace
 * the latter. Results reach the caller only through the listener, sometimes after an automatic
 * void, a last-result query or an order notice run by the trade itself.
 */
package com.norvedex.call;

import android.os.Handler;

import com.norvedex.core.model.AipGlobalParams;
import com.norvedex.core.model.AnalysisDomain;
import com.norvedex.core.model.CallInParameter;
import com.norvedex.core.model.TradeResult;
import com.norvedex.membership.model.QueryTraceRequest;
import com.norvedex.trade.BalanceTrade;
import com.norvedex.trade.CardCardTransferTrade;
import com.norvedex.trade.CheckInTrade;
import com.norvedex.trade.CheckMerTerTrade;
import com.norvedex.trade.CheckOrderInfoTrade;
import com.norvedex.trade.ConsumeTrade;
import com.norvedex.trade.CreditCardPayTrade;
import com.norvedex.trade.HbAtmTransferTrade;
import com.norvedex.trade.HelpFarmTranTrade;
import com.norvedex.trade.HelpGetCashTrade;
import com.norvedex.trade.OrderPayTrade;
import com.norvedex.trade.OrderScanCodeTrade;
import com.norvedex.trade.PrintTraceTrade;
import com.norvedex.trade.RePrintTrade;
import com.norvedex.trade.RevokeTrade;
import com.norvedex.trade.ScanCodeTrade;
import com.norvedex.trade.ScanCodeVoidTrade;
import com.norvedex.trade.SearchCardInfoTrade;
import com.norvedex.trade.SearchCreditCardTrade;
import com.norvedex.trade.SearchSuperTransferTrade;
import com.norvedex.trade.SearchTelephoneRechargeNewTrade;
import com.norvedex.trade.SearchTelephoneRechargeTrade;
import com.norvedex.trade.SendOrderTrade;
import com.norvedex.trade.TaxiPayTrade;
import com.norvedex.trade.TelephoneRechargeNewTrade;
import com.norvedex.trade.TelephoneRechargeTrade;
import com.norvedex.trade.TobaccoConsumeTrade;
import com.norvedex.trade.TradeErrorCode;
import com.norvedex.trade.TradeInterfaces;
import com.norvedex.trade.TransferTrade;
import com.norvedex.trade.VOIDTrade;
import com.norvedex.trade.VoidOrderPayTrade;
import com.norvedex.utils.TimeUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no fields. An instance exists only while its constructor runs the dispatch, and the
 * builder methods share nothing but the shared values in AipGlobalParams and the handler passed to
 * them.
 */
public class Trade
{

	/**
	 * All work happens here, so creating a Trade starts the trade at once and the object is not
	 * needed afterwards. A null request does nothing. So does any code not listed in the switch,
	 * such as 904 or 920: no trade is built and the listener is never called. Callbacks arrive
	 * later from the trade objects, except argFailed, which calls the listener before this
	 * constructor returns.
	 */
	public Trade(Request tradeRequest, final TradeInterfaces.TradeListener listener)
	{
		// Handler's no-argument constructor binds to the calling thread's Looper and throws if
		// that thread has none. The constructor must therefore run on a thread with a Looper, such
		// as the main thread. This holds even when the request is null, because the handler is
		// created before the null check.
		final Handler handler = new Handler();
		// A null request skips the whole switch silently. No failure is reported, because there is
		// no trade type to put in a result.
		if(tradeRequest!=null){

			switch (tradeRequest.getTradeType())
			{
				// Only when isOther is set does check-in replace the shared call-in parameter with
				// a fresh one carrying the request's trade origin and origin key. The order
				// builders consult that shared object only when isOther is false, so in isOther
				// mode the new object does not change their business-code choice.
				case 900://签到
					if (AipGlobalParams.isOther){
						CallInParameter callInParameter = new CallInParameter();
						AipGlobalParams.callInParameter=callInParameter;
						AipGlobalParams.callInParameter.setTradeOrin(tradeRequest.getTradeOrin());
						AipGlobalParams.callInParameter.setTradeOrinKey(tradeRequest.getTradeOrinKey());
					}
					// Check-in runs whether or not the shared parameter was replaced above.
					CheckIn(tradeRequest, handler, listener);
					break;
				case 901://消费
					Consume(tradeRequest, handler, listener);
					break;
				case 902://撤销
					Void(tradeRequest, handler, listener);
					break;
				case 903:
					Revoke(tradeRequest, handler, listener);
					break;
				case 905://余额查询
					Balance(tradeRequest, handler, listener);
					break;
				// Code 9011 builds the same ConsumeTrade as 901, but ConsumeOrder sets its trade
				// type to 927. A request sent as 9011 therefore becomes a trade typed 927, while
				// one sent as 901 stays 901.
				case 9011://订单消费
					ConsumeOrder(tradeRequest, handler, listener);
					break;
				// Codes 9261 and 928 both end in trades typed 926, built by different classes.
				// 9261 gives a SendOrderTrade started with the request's order info. 928 gives a
				// CheckOrderInfoTrade built from the order id and the JSON rules of the order
				// builders.
				case 9261://订单查询
					sendOrderTrade(tradeRequest,handler,listener);
					break;
				// Four codes share Transfer, which builds nothing. It rewires a TransferTrade
				// already held in mCurrentTrade and re-enters it. The handler is not passed, and
				// the transfer's type and amount are whatever that earlier trade already holds.
				case 909://转账
				case 913:
				case 914:
				case 923:
					Transfer(tradeRequest,listener);
					break;
				case 910://烟草消费
					ToBaccoConsume(tradeRequest, handler, listener);
					break;
				case 911://信用卡还款
					CreditCardPay(tradeRequest, handler, listener);
					break;
				case 912://信用卡还款查询
					CreditCardPaySerach(tradeRequest, handler, listener);
					break;
				case 915://转账查询
					TransferSuperSearch(tradeRequest, handler, listener);
					break;
				case 916://手机话费充值
					TelRecharge(tradeRequest, handler, listener);
					break;
				case 917://手机话费充值查询
					TelephoneRechargeSearch(tradeRequest, handler, listener);
					break;
				case 918://手机话费新充值
					TelephoneRechargeNew(tradeRequest, handler, listener);
					break;
				case 919://手机话费新充值查询
					TelephoneRechargeNewSearch(tradeRequest, handler, listener);
					break;
				// Code 927 goes directly to OrderConsume's OrderPayTrade. ConsumeOrder and
				// OrderConsumeVoid also produce trades typed 927 from the codes 9011 and 9271.
				case 927://订单消费
					// A JSONException from building the order request is printed. In that case no
					// trade starts, and the listener gets onTradeFailed with the parameter error.
					try {
						OrderConsume(tradeRequest, handler, listener);
					} catch (JSONException e) {
						e.printStackTrace();
						argFailed(tradeRequest, listener);
					}
					break;
				// Same catch pattern as 927: a parse failure in orderCheck ends in argFailed, and
				// nothing is started.
				case 928://订单查询
					try {
						orderCheck(tradeRequest, listener, handler);
					} catch (JSONException e) {
						e.printStackTrace();
						argFailed(tradeRequest, listener);
					}
					break;
				// 929 and 934 share TaxiPay, which copies the request's own type into the trade,
				// so each code reaches the trade unchanged.
				case 929://计程车支付
				case 934:
					TaxiPay(tradeRequest, handler, listener);
					break;
				// Cash also copies the request type, which is always 930 on this path.
				case 930://助农取现
					Cash(tradeRequest, handler, listener);
					break;
				case 935://打印流水
					// Codes 935 and 936 build local print trades that get only the context, with
					// no handler, host or certificate. Neither trade is recorded in mCurrentTrade.
					printTrace(tradeRequest, listener);
					break;
				case 936://重打印
					rePrint(tradeRequest, listener);
					break;
				case 932://查询卡信息
					// Card info lookup, typed 932 inside SearchCardInfo regardless of the request.
					SearchCardInfo(tradeRequest, listener, handler);
					break;
				case 933://卡卡转账
					// Card-to-card transfer. The request's own type, 933 here, is copied into the
					// trade.
					CardCardTransferTrace(tradeRequest, listener, handler);
					break;
				case 937://商户信息查询
					try {
						checkMer(tradeRequest, listener, handler);
					} catch (JSONException e) {
						// A caught JSONException is only printed here. argFailed is not called on
						// this path, so the listener gets no callback for it.
						e.printStackTrace();
					}
					break;
				case 938://助农取款大接口
					// Code 938 reuses SearchCardInfoTrade, the class used for 932. The only
					// difference is the trade type set in HelpFarmSearchCardInfo.
					HelpFarmSearchCardInfo(tradeRequest, listener, handler);
					break;
				case 939://助农取款大转账接口刷卡转账
					HelpFarmTransferTrace(tradeRequest, listener, handler);
					break;
				case 940:
					// Code 940 uses the same builder as 939. Since HelpFarmTransferTrace copies
					// the request type, the trade is typed 940 here and 939 in the case above.
					HelpFarmTransferTrace(tradeRequest, listener, handler);
					break;
				case 941://ATM转账
					HbATMTransferTrace(tradeRequest, listener, handler);
					break;
				case 942://扫码业务
					// The three scan-code paths, 942, 943 and 944, also set
					// AipGlobalParams.isWaitingCard before starting their trades.
					ScanCodeHandler(tradeRequest, listener, handler);
					break;
				case 943://扫码业务撤销
					ScanCodeVoid(tradeRequest, handler, listener);
					break;
				case 944://订单扫码业务
					try {
						// A JSON parse failure while building the order scan trade is reported
						// through argFailed, as with 927.
						OrderScanCode(tradeRequest, listener, handler);
					} catch (JSONException e) {
						e.printStackTrace();
						argFailed(tradeRequest, listener);
					}
					break;
				case 9271://订单消费撤销
					try {
						// Code 9271 builds a VoidOrderPayTrade that still sends trade type and
						// trans code 927, the same values as the direct 927 path.
						OrderConsumeVoid(tradeRequest, handler, listener);
					} catch (JSONException e) {
						e.printStackTrace();
						argFailed(tradeRequest, listener);
					}
					break;
				// Unlisted codes fall here silently. No trade is built, mCurrentTrade is left as
				// it was, and the listener gets no callback.
				default:
					break;
			}
		}
	}

	/** Tells the listener that the request's arg could not be read, so its trade did not start. */
	private static void argFailed(Request tradeRequest, TradeInterfaces.TradeListener listener) {
		TradeResult result = new TradeResult();
		// The dispatched code is reported as is. A bad arg under 9271 therefore yields a failed
		// result typed 9271, even though a started trade would have been typed 927.
		result.setTransactionType(tradeRequest.getTradeType());
		// The description is the text TradeErrorCode maps to code "1". No server code or other
		// detail from the JSONException is included.
		result.setFailedDescription(TradeErrorCode.getErrorDesc("1"));
		// Called synchronously inside the Trade constructor, on the thread that created it, not
		// posted through the handler.
		listener.onTradeFailed(result);
	}


	private void sendOrderTrade(final Request tradeRequest, Handler handler, final TradeInterfaces.TradeListener listener) {
		// Every network builder constructs its trade the same way. It uses the host resolved by
		// AnalysisDomain.analysisDomain, the fixed number 29100, the shared certificate, and a
		// timeout of AipGlobalParams.SOCKETTIMEOUT times 1000 (30 becomes 30000). Then come the
		// request's device info and context and the constructor's handler.
		final SendOrderTrade sendOrderTrade=new SendOrderTrade(AnalysisDomain.analysisDomain("trade-gateway.example"),
				29100, AipGlobalParams.cert, "CERT_PASSWORD", AipGlobalParams.SOCKETTIMEOUT*1000,tradeRequest.getDeviceInfo(),tradeRequest.getContext(),handler);
		// Dispatched as 9261 but typed 926 here. All three kinds of callback are forwarded to the
		// listener unchanged.
		sendOrderTrade.setTradeType(926);
		sendOrderTrade.setTradeStartListener(new TradeInterfaces.OnTradeStartListener()
		{
			@Override
			public void onTradeStart()
			{
				listener.onTradeStart();
			}
		});
		sendOrderTrade.setTradeProgressListener(new TradeInterfaces.OnTradeProgressListener()
		{
			@Override
			public void onTradeProgress(String progress)
			{
				listener.onTradeProgress(progress);
			}
		});
		sendOrderTrade.setTradeFinishListener(new TradeInterfaces.OnTradeFinishListener() {
			@Override
			public void onTradeFailed(TradeResult tradeResult) {
				listener.onTradeFailed(tradeResult);
			}

			@Override
			public void onTradeResult(TradeResult tradeResult) {
				listener.onTradeResult(tradeResult);
			}
		});
		// Unlike the other network trades, this start takes the request's order info. The trade is
		// not stored in mCurrentTrade, so a later Transfer still sees whatever trade was recorded
		// before.
		sendOrderTrade.start(tradeRequest.getOrderInfo());
	}



	/**
	 * Check-in carries no amount or business code. Only the optional member number and type 900
	 * are set before start, and every callback is forwarded unchanged.
	 */
	private void CheckIn(final Request tradeRequest, Handler handler, final TradeInterfaces.TradeListener listener) {
		final CheckInTrade checkInTrade=new CheckInTrade(AnalysisDomain.analysisDomain("trade-gateway.example"),
				29100, AipGlobalParams.cert, "CERT_PASSWORD", AipGlobalParams.SOCKETTIMEOUT*1000,tradeRequest.getDeviceInfo(),tradeRequest.getContext(),handler);
		// As in most builders, member_no is set only when the request has one, so a null member
		// number is never passed to the trade.
		if (tradeRequest.getMember_no()!=null)
		{
			checkInTrade.setMember_no(tradeRequest.getMember_no());
		}
		checkInTrade.setTradeType(900);//交易类型
		if (tradeRequest.getMember_no()!=null)
			checkInTrade.setMember_no(tradeRequest.getMember_no());
		checkInTrade.setTradeStartListener(new TradeInterfaces.OnTradeStartListener()
		{
			@Override
			public void onTradeStart()
			{
				listener.onTradeStart();
			}
		});
		checkInTrade.setTradeProgressListener(new TradeInterfaces.OnTradeProgressListener()
		{
			@Override
			public void onTradeProgress(String s)
			{
				listener.onTradeProgress(s);
			}
		});
		checkInTrade.setTradeFinishListener(new TradeInterfaces.OnTradeFinishListener()
		{
			@Override
			public void onTradeFailed(TradeResult result)
			{
				listener.onTradeFailed(result);
			}

			@Override
			public void onTradeResult(TradeResult result)
			{
				listener.onTradeResult(result);
			}
		});

		// The check-in trade is not recorded in mCurrentTrade.
		checkInTrade.start();
	}

	// 烟草专供--消费
	private void ToBaccoConsume(final Request tradeRequest, Handler handler, final TradeInterfaces.TradeListener listener) {
		// Tobacco consume, type 910. Business code, order number and amount come from the request.
		// This builder reads getOrderId, while Consume reads getOrder_num.
		final TobaccoConsumeTrade tbcConsumeTrade=new TobaccoConsumeTrade(AnalysisDomain.analysisDomain("trade-gateway.example"),
				29100, AipGlobalParams.cert, "CERT_PASSWORD", AipGlobalParams.SOCKETTIMEOUT*1000,tradeRequest.getDeviceInfo(),tradeRequest.getContext(),handler);
		tbcConsumeTrade.setTradeType(910);
		tbcConsumeTrade.setBusinessCode(tradeRequest.getBusinessCode());
		tbcConsumeTrade.setOrderNumber(tradeRequest.getOrderId());
		tbcConsumeTrade.setAmount(tradeRequest.getAmount());
		if (tradeRequest.getMember_no() != null){
			tbcConsumeTrade.setMember_no(tradeRequest.getMember_no());
		}
		tbcConsumeTrade.setTradeStartListener(new TradeInterfaces.OnTradeStartListener()
		{
			@Override
			public void onTradeStart()
			{
				listener.onTradeStart();
			}
		});
		tbcConsumeTrade.setTradeProgressListener(new TradeInterfaces.OnTradeProgressListener()
		{
			@Override
			public void onTradeProgress(String s)
			{
				listener.onTradeProgress(s);
			}
		});
		tbcConsumeTrade.setTradeFinishListener(new TradeInterfaces.OnTradeFinishListener()
		{
			@Override
			public void onTradeFailed(TradeResult result)
			{
				// When the trade flags the result as needing a void, the result goes to doAutoVoid
				// with the caller's listener and the request's InsStream. The caller's final
				// callback then comes from that void path rather than from this wrapper.
				if (result.isNeedVoid())
				{
					tbcConsumeTrade.doAutoVoid(listener, result, tradeRequest.getInsStream());
				} else
				{
					listener.onTradeResult(result);
				}
			}

			@Override
			public void onTradeResult(TradeResult result)
			{
				if (result.isNeedVoid())
				{
					tbcConsumeTrade.doAutoVoid(listener, result, tradeRequest.getInsStream());
				} else
				{
					listener.onTradeResult(result);
				}
			}
		});
		//设置签名
		tbcConsumeTrade.setRequestSignatureListener(tradeRequest.getSignatureHandlerListener());
		//设置电签
		tbcConsumeTrade.setRequestReceiptListener(null);
		tbcConsumeTrade.setRequestReceiptListener(tradeRequest.getReceiptHandlerListener());

		// Recording the trade as current lets later requests find it; in this class, Transfer
		// reads it back. It is assigned after all listeners are set and just before start, so a
		// reader never sees a trade that is missing its listeners.
		AipGlobalParams.mCurrentTrade = tbcConsumeTrade;

		tbcConsumeTrade.start();
	}

	//计程车刷卡
	public void TaxiPay(final Request tradeRequest, Handler handler, final TradeInterfaces.TradeListener listener){
		// Taxi payment also carries the request's discount and a communication listener. No other
		// builder here sets a communication listener.
		final TaxiPayTrade taxiTrade = new TaxiPayTrade(AnalysisDomain.analysisDomain("trade-gateway.example"), 29100,
				AipGlobalParams.cert, "CERT_PASSWORD", AipGlobalParams.SOCKETTIMEOUT * 1000,tradeRequest.getDeviceInfo(),tradeRequest.getContext(),handler);

		taxiTrade.setBusinessCode(tradeRequest.getBusinessCode());
		// The request's type is copied unchanged: 929 or 934.
		taxiTrade.setTradeType(tradeRequest.getTradeType());
		taxiTrade.setAmount(tradeRequest.getAmount());
		taxiTrade.setDiscount(tradeRequest.getDiscount());//讲折扣带入

		//综合业务
		if (tradeRequest.getMember_no() != null){
			taxiTrade.setMember_no(tradeRequest.getMember_no());
		}

		// The start callback is left empty. For 929 and 934 the caller's listener never gets
		// onTradeStart, but progress and finish callbacks still arrive.
		taxiTrade.setTradeStartListener(new TradeInterfaces.OnTradeStartListener() {
			@Override
			public void onTradeStart() {
			}
		});
		taxiTrade.setTradeProgressListener(new TradeInterfaces.OnTradeProgressListener() {
			@Override
			public void onTradeProgress(String s) {
				listener.onTradeProgress(s);
			}
		});
		taxiTrade.setTradeFinishListener(new TradeInterfaces.OnTradeFinishListener() {
			@Override
			public void onTradeFailed(TradeResult result) {

				// Failure and success both check isNeedVoid first. Only when no void is needed is
				// the matching callback forwarded directly.
				if (result.isNeedVoid()) {
					taxiTrade.doAutoVoid(listener, result, tradeRequest.getInsStream());
				} else {
					listener.onTradeFailed(result);
				}
			}

			@Override
			public void onTradeResult(TradeResult result) {
				if (result.isNeedVoid()) {
					taxiTrade.doAutoVoid(listener, result, tradeRequest.getInsStream());
				} else {
					listener.onTradeResult(result);
				}
			}
		});
		taxiTrade.setRequestCommListener(tradeRequest.getCommunicationHandlerListener());
		taxiTrade.setRequestReceiptListener(null);
		taxiTrade.setRequestReceiptListener(tradeRequest.getReceiptHandlerListener());
		//电子发票
		taxiTrade.setRequestPaperListener(tradeRequest.getRequestPaperListener());
		// Stored as current after the paper listener is set, just before start.
		AipGlobalParams.mCurrentTrade = taxiTrade;

		taxiTrade.start();

	}

	/**
	 * Plain consume, type 901. Amount, business code and order number come from the request, and
	 * signature, receipt and paper listeners are wired before start.
	 */
	public void Consume(final Request tradeRequest, Handler handler, final TradeInterfaces.TradeListener listener)
	{
		final ConsumeTrade consumeTrade=new ConsumeTrade(AnalysisDomain.analysisDomain("trade-gateway.example"),
				29100, AipGlobalParams.cert, "CERT_PASSWORD", AipGlobalParams.SOCKETTIMEOUT*1000,tradeRequest.getDeviceInfo(),tradeRequest.getContext(),handler);
		if (tradeRequest.getMember_no()!=null)
		{

			consumeTrade.setMember_no(tradeRequest.getMember_no());
		}

		consumeTrade.setAmount(tradeRequest.getAmount());
		consumeTrade.setBusinessCode(tradeRequest.getBusinessCode());
		consumeTrade.setTradeType(901);
		consumeTrade.setOrderNumber(tradeRequest.getOrder_num());

		consumeTrade.setTradeStartListener(new TradeInterfaces.OnTradeStartListener()
		{
			@Override
			public void onTradeStart()
			{
				listener.onTradeStart();
			}
		});

		consumeTrade.setTradeProgressListener(new TradeInterfaces.OnTradeProgressListener()
		{
			@Override
			public void onTradeProgress(String s)
			{
				listener.onTradeProgress(s);
			}
		});

		// Both finish paths send the result through doAutoVoid when it needs a void. The caller
		// then hears from doAutoVoid, not from this wrapper.
		consumeTrade.setTradeFinishListener(new TradeInterfaces.OnTradeFinishListener()
		{
			@Override
			public void onTradeFailed(TradeResult result)
			{
				if (result.isNeedVoid())
				{
					consumeTrade.doAutoVoid(listener, result, tradeRequest.getInsStream());
				} else
				{
					listener.onTradeFailed(result);
				}
			}

			@Override
			public void onTradeResult(TradeResult result)
			{
				if (result.isNeedVoid())
				{
					consumeTrade.doAutoVoid(listener, result, tradeRequest.getInsStream());
				} else
				{
					listener.onTradeResult(result);
				}
			}
		});

		consumeTrade.setRequestSignatureListener(tradeRequest.getSignatureHandlerListener());

		consumeTrade.setRequestReceiptListener(null);
		consumeTrade.setRequestReceiptListener(tradeRequest.getReceiptHandlerListener());

		consumeTrade.setRequestPaperListener(tradeRequest.getRequestPaperListener());

		AipGlobalParams.mCurrentTrade = consumeTrade;

		consumeTrade.start();
	}

	/**
	 * Same as Consume except for type 927, so a request dispatched as 9011 leaves as a trade typed
	 * 927 with the same amount, business code and order number.
	 */
	public void ConsumeOrder(final Request tradeRequest, Handler handler, final TradeInterfaces.TradeListener listener)
	{
		final ConsumeTrade consumeTrade=new ConsumeTrade(AnalysisDomain.analysisDomain("trade-gateway.example"),
				29100, AipGlobalParams.cert, "CERT_PASSWORD", AipGlobalParams.SOCKETTIMEOUT*1000,tradeRequest.getDeviceInfo(),tradeRequest.getContext(),handler);
		if (tradeRequest.getMember_no()!=null)
		{

			consumeTrade.setMember_no(tradeRequest.getMember_no());
		}

		consumeTrade.setAmount(tradeRequest.getAmount());
		consumeTrade.setBusinessCode(tradeRequest.getBusinessCode());
		// The trade type here, 927, differs from the dispatched code 9011.
		consumeTrade.setTradeType(927);
		consumeTrade.setOrderNumber(tradeRequest.getOrder_num());

		consumeTrade.setTradeStartListener(new TradeInterfaces.OnTradeStartListener()
		{
			@Override
			public void onTradeStart()
			{
				listener.onTradeStart();
			}
		});

		consumeTrade.setTradeProgressListener(new TradeInterfaces.OnTradeProgressListener()
		{
			@Override
			public void onTradeProgress(String s)
			{
				listener.onTradeProgress(s);
			}
		});

		consumeTrade.setTradeFinishListener(new TradeInterfaces.OnTradeFinishListener()
		{
			@Override
			public void onTradeFailed(TradeResult result)
			{
				if (result.isNeedVoid())
				{
					consumeTrade.doAutoVoid(listener, result, tradeRequest.getInsStream());
				} else
				{
					listener.onTradeFailed(result);
				}
			}

			@Override
			public void onTradeResult(TradeResult result)
			{
				if (result.isNeedVoid())
				{
					consumeTrade.doAutoVoid(listener, result, tradeRequest.getInsStream());
				} else
				{
					listener.onTradeResult(result);
				}
			}
		});

		consumeTrade.setRequestSignatureListener(tradeRequest.getSignatureHandlerListener());

		consumeTrade.setRequestReceiptListener(null);
		consumeTrade.setRequestReceiptListener(tradeRequest.getReceiptHandlerListener());
		//电子发票
		consumeTrade.setRequestPaperListener(tradeRequest.getRequestPaperListener());

		AipGlobalParams.mCurrentTrade = consumeTrade;

		consumeTrade.start();
	}

	/**
	 * Order consume void. It builds a VoidOrderPayTrade with the same order fields, order type and
	 * codes as OrderConsume. A JSONException from parsing the arg is not caught here but goes back
	 * to the constructor.
	 */
	public void OrderConsumeVoid(final Request tradeRequest, Handler handler, final TradeInterfaces.TradeListener listener) throws JSONException {
		final VoidOrderPayTrade orderPayTrade=new VoidOrderPayTrade(AnalysisDomain.analysisDomain("trade-gateway.example"),
				29100, AipGlobalParams.cert, "CERT_PASSWORD", AipGlobalParams.SOCKETTIMEOUT*1000,tradeRequest.getDeviceInfo(),tradeRequest.getContext(),handler);

		// Business code and extra data come from the request's own fields in two cases: when
		// isOther is set, or when no call-in parameter exists. Otherwise they come from the JSON
		// in the request's arg.
		if (AipGlobalParams.isOther){
			orderPayTrade.setBusinessCode(tradeRequest.getBusinessCode());
			orderPayTrade.setAddJsonString(tradeRequest.getTNLData());//设置自定义域
		}else
		{
			if (AipGlobalParams.callInParameter==null)
			{
				orderPayTrade.setBusinessCode(tradeRequest.getBusinessCode());
				orderPayTrade.setAddJsonString(tradeRequest.getTNLData());//设置自定义域
			}else
			{
				// This emptiness test reads the shared call-in parameter's arg, while the text
				// parsed below is the request's own getArg. When the shared arg is empty, neither
				// setter runs, and business code and extra data are never set on the trade.
				if (!AipGlobalParams.callInParameter.getArg().equals(""))
				{
					// The arg must be a JSON object holding a "businesscode" string and an
					// "add_data" object. A missing key or malformed text throws JSONException, and
					// the constructor prints it and reports a failed trade without starting one.
					JSONObject allDataJson = new JSONObject(tradeRequest.getArg());
					String businesscode = allDataJson.getString("businesscode");
					orderPayTrade.setBusinessCode(businesscode);
					JSONObject addDataJson = allDataJson.getJSONObject("add_data");
					orderPayTrade.setAddJsonString(addDataJson.toString());//设置自定义域
				}
			}

		}

		// order_num is copied only when the request has one.
		if (tradeRequest.getOrder_num() != null){
			orderPayTrade.setOrder_num(tradeRequest.getOrder_num());
		}
		// The order id from the request always goes to order_no.
		orderPayTrade.setOrder_no(tradeRequest.getOrderId());
		// Order type 2502 and trans code 927 are fixed strings shared with OrderConsume.
		// OrderScanCode uses the same order type, while orderCheck uses 2101.
		orderPayTrade.setOrder_type("2502");
		orderPayTrade.setTrans_code("927");
		orderPayTrade.setTrade(true);
		orderPayTrade.setTradeType(927);
		orderPayTrade.setAmount(tradeRequest.getAmount());

		//综合业务
		if (tradeRequest.getMember_no()!=null)
			orderPayTrade.setMember_no(tradeRequest.getMember_no());

		orderPayTrade.setTradeStartListener(new TradeInterfaces.OnTradeStartListener()
		{
			@Override
			public void onTradeStart()
			{
				listener.onTradeStart();
			}
		});
		orderPayTrade.setTradeProgressListener(new TradeInterfaces.OnTradeProgressListener()
		{

			@Override
			public void onTradeProgress(String s)
			{
				listener.onTradeProgress(s);
			}
		});
		orderPayTrade.setTradeFinishListener(new TradeInterfaces.OnTradeFinishListener()
		{
			@Override
			public void onTradeFailed(TradeResult result)
			{
				if (result.isNeedVoid())
				{
					orderPayTrade.doAutoVoid(listener, result, tradeRequest.getInsStream());
				} else
				{
					listener.onTradeFailed(result);
				}
			}

			@Override
			public void onTradeResult(TradeResult result)
			{
				if (result.isNeedVoid())
				{
					orderPayTrade.doAutoVoid(listener, result, tradeRequest.getInsStream());
				} else
				{
					listener.onTradeResult(result);
				}
			}
		});
		orderPayTrade.setRequestSignatureListener(tradeRequest.getSignatureHandlerListener());
		orderPayTrade.setRequestReceiptListener(null);
		orderPayTrade.setRequestReceiptListener(tradeRequest.getReceiptHandlerListener());

		// Stored as current just before start, as with the sale builders.
		AipGlobalParams.mCurrentTrade = orderPayTrade;

		orderPayTrade.start();

	}

	/**
	 * Order consume for code 927. It builds an OrderPayTrade whose business code and extra data
	 * follow the same three-way choice as OrderConsumeVoid, then sets the fixed order type, trans
	 * code and type 927.
	 */
	public void OrderConsume(final Request tradeRequest, Handler handler, final TradeInterfaces.TradeListener listener) throws JSONException {
		final OrderPayTrade huiProTrade=new OrderPayTrade(AnalysisDomain.analysisDomain("trade-gateway.example"),
				29100, AipGlobalParams.cert, "CERT_PASSWORD", AipGlobalParams.SOCKETTIMEOUT*1000,tradeRequest.getDeviceInfo(),tradeRequest.getContext(),handler);

		// In isOther mode the request's business code and TNL data are used even when a call-in
		// parameter exists, such as one created by a type-900 check-in.
		if (AipGlobalParams.isOther){
			huiProTrade.setBusinessCode(tradeRequest.getBusinessCode());
			huiProTrade.setAddJsonString(tradeRequest.getTNLData());//设置自定义域
		}else
		{
			if (AipGlobalParams.callInParameter==null)
			{
				huiProTrade.setBusinessCode(tradeRequest.getBusinessCode());
				huiProTrade.setAddJsonString(tradeRequest.getTNLData());//设置自定义域
			}else
			{
				// If the shared arg is not empty, the request's arg must parse and hold both keys.
				// Otherwise a JSONException propagates to the constructor, which prints it and
				// calls argFailed before anything starts.
				if (!AipGlobalParams.callInParameter.getArg().equals(""))
				{
					JSONObject allDataJson = new JSONObject(tradeRequest.getArg());
					String businesscode = allDataJson.getString("businesscode");
					huiProTrade.setBusinessCode(businesscode);
					JSONObject addDataJson = allDataJson.getJSONObject("add_data");
					huiProTrade.setAddJsonString(addDataJson.toString());//设置自定义域
				}
			}

		}

		if (tradeRequest.getOrder_num() != null){
			huiProTrade.setOrder_num(tradeRequest.getOrder_num());
		}
		// Unlike order_num, order_no is written even when the request's order id is null.
		huiProTrade.setOrder_no(tradeRequest.getOrderId());
		huiProTrade.setOrder_type("2502");
		huiProTrade.setTrans_code("927");
		huiProTrade.setTrade(true);
		huiProTrade.setTradeType(927);
		huiProTrade.setAmount(tradeRequest.getAmount());

		//综合业务
		if (tradeRequest.getMember_no()!=null)
			huiProTrade.setMember_no(tradeRequest.getMember_no());

		huiProTrade.setTradeStartListener(new TradeInterfaces.OnTradeStartListener()
		{
			@Override
			public void onTradeStart()
			{
				listener.onTradeStart();
			}
		});
		huiProTrade.setTradeProgressListener(new TradeInterfaces.OnTradeProgressListener()
		{

			@Override
			public void onTradeProgress(String s)
			{
				listener.onTradeProgress(s);
			}
		});
		huiProTrade.setTradeFinishListener(new TradeInterfaces.OnTradeFinishListener()
		{
			@Override
			public void onTradeFailed(TradeResult result)
			{
				// Success and failure both go through doAutoVoid when the result needs a void, so
				// order payments get the same automatic reversal as plain consume.
				if (result.isNeedVoid())
				{
					huiProTrade.doAutoVoid(listener, result, tradeRequest.getInsStream());
				} else
				{
					listener.onTradeFailed(result);
				}
			}

			@Override
			public void onTradeResult(TradeResult result)
			{
				if (result.isNeedVoid())
				{
					huiProTrade.doAutoVoid(listener, result, tradeRequest.getInsStream());
				} else
				{
					listener.onTradeResult(result);
				}
			}
		});
		huiProTrade.setRequestSignatureListener(tradeRequest.getSignatureHandlerListener());
		huiProTrade.setRequestReceiptListener(null);
		huiProTrade.setRequestReceiptListener(tradeRequest.getReceiptHandlerListener());

		AipGlobalParams.mCurrentTrade = huiProTrade;

		huiProTrade.start();

	}

	/**
	 * Order query, dispatched as 928 but typed 926, with order type 2101. Member number, merchant
	 * id and terminal id are copied even when null.
	 */
	private void orderCheck(final Request tradeRequest, final TradeInterfaces.TradeListener listener, Handler handler) throws JSONException {
		final CheckOrderInfoTrade checkOrderInfoTrade=new CheckOrderInfoTrade(AnalysisDomain.analysisDomain("trade-gateway.example"),
				29100, AipGlobalParams.cert, "CERT_PASSWORD", AipGlobalParams.SOCKETTIMEOUT*1000,tradeRequest.getDeviceInfo(),tradeRequest.getContext(),handler);
		checkOrderInfoTrade.setMember_no(tradeRequest.getMember_no());

		checkOrderInfoTrade.setTradeType(926);
		checkOrderInfoTrade.setMerchant_id(tradeRequest.getMerchant_id());
		checkOrderInfoTrade.setTerminal_id(tradeRequest.getTerminal_id());
		checkOrderInfoTrade.setOrder_no(tradeRequest.getOrderId());
		checkOrderInfoTrade.setOrder_type("2101");
		if (AipGlobalParams.isOther)
		{
			checkOrderInfoTrade.setBusiness_code(tradeRequest.getBusinessCode());
			checkOrderInfoTrade.setAddJsonString(tradeRequest.getTNLData());
		}else
		{
			if (AipGlobalParams.callInParameter==null)
			{
				checkOrderInfoTrade.setBusiness_code(tradeRequest.getBusinessCode());
				checkOrderInfoTrade.setAddJsonString(tradeRequest.getTNLData());
			}else
			{
				// Same parse as the order payment trades, but the business code goes to
				// setBusiness_code. A JSONException here reaches argFailed through the
				// constructor's catch.
				if (!AipGlobalParams.callInParameter.getArg().equals(""))
				{
					JSONObject allDataJson = new JSONObject(tradeRequest.getArg());
					String businesscode = allDataJson.getString("businesscode");
					checkOrderInfoTrade.setBusiness_code(businesscode);
					JSONObject addDataJson = allDataJson.getJSONObject("add_data");
					checkOrderInfoTrade.setAddJsonString(addDataJson.toString());
				}
			}
		}
		checkOrderInfoTrade.setTradeStartListener(new TradeInterfaces.OnTradeStartListener() {
			@Override
			public void onTradeStart() {
				listener.onTradeStart();
			}
		});
		checkOrderInfoTrade.setTradeProgressListener(new TradeInterfaces.OnTradeProgressListener() {
			@Override
			public void onTradeProgress(String s) {
				listener.onTradeProgress(s);
			}
		});
		checkOrderInfoTrade.setTradeFinishListener(new TradeInterfaces.OnTradeFinishListener() {
			@Override
			public void onTradeFailed(TradeResult result) {
				listener.onTradeFailed(result);
			}

			@Override
			public void onTradeResult(TradeResult result) {
				listener.onTradeResult(result);
			}
		});

		// Recorded as current before start. The finish callbacks are forwarded without any void or
		// query step.
		AipGlobalParams.mCurrentTrade = checkOrderInfoTrade;

		checkOrderInfoTrade.start();
	}

	//商户终端信息查询
	private void checkMer(final Request tradeRequest, final TradeInterfaces.TradeListener listener, Handler handler) throws JSONException {
		// Merchant and terminal query for 937. Only the member number, the copied request type and
		// the business code are set before start.
		final CheckMerTerTrade checkMerTerTrade=new CheckMerTerTrade(AnalysisDomain.analysisDomain("trade-gateway.example"),
				29100, AipGlobalParams.cert, "CERT_PASSWORD", AipGlobalParams.SOCKETTIMEOUT*1000,tradeRequest.getDeviceInfo(),tradeRequest.getContext(),handler);
		checkMerTerTrade.setMember_no(tradeRequest.getMember_no());

		// The request's type, always 937 on this path, is copied rather than fixed.
		checkMerTerTrade.setTradeType(tradeRequest.getTradeType());
		checkMerTerTrade.setBusiness_code(tradeRequest.getBusinessCode());
		checkMerTerTrade.setTradeStartListener(new TradeInterfaces.OnTradeStartListener() {
			@Override
			public void onTradeStart() {
				listener.onTradeStart();
			}
		});
		checkMerTerTrade.setTradeProgressListener(new TradeInterfaces.OnTradeProgressListener() {
			@Override
			public void onTradeProgress(String s) {
				listener.onTradeProgress(s);
			}
		});
		checkMerTerTrade.setTradeFinishListener(new TradeInterfaces.OnTradeFinishListener() {
			@Override
			public void onTradeFailed(TradeResult result) {
				listener.onTradeFailed(result);
			}

			@Override
			public void onTradeResult(TradeResult result) {
				listener.onTradeResult(result);
			}
		});

		AipGlobalParams.mCurrentTrade = checkMerTerTrade;

		checkMerTerTrade.start();
	}

	/**
	 * Phone recharge 916. Phone number and amount come from the request, and both finish callbacks
	 * are forwarded with no void step.
	 */
	public void TelRecharge(final Request tradeRequest, Handler handler, final TradeInterfaces.TradeListener listener)
	{
		final TelephoneRechargeTrade teleTrade=new TelephoneRechargeTrade(AnalysisDomain.analysisDomain("trade-gateway.example"),
				29100, AipGlobalParams.cert, "CERT_PASSWORD", AipGlobalParams.SOCKETTIMEOUT*1000,tradeRequest.getDeviceInfo(),tradeRequest.getContext(),handler);

		teleTrade.setTradeType(916);
		teleTrade.setBusinessCode(tradeRequest.getBusinessCode());

		teleTrade.setTelephone(tradeRequest.getTelephone());
		teleTrade.setAmount(tradeRequest.getAmount());

		if (tradeRequest.getMember_no()!=null)
			teleTrade.setMember_no(tradeRequest.getMember_no());

		teleTrade.setTradeStartListener(new TradeInterfaces.OnTradeStartListener()
		{
			@Override
			public void onTradeStart()
			{
				listener.onTradeStart();
			}
		});
		teleTrade.setTradeProgressListener(new TradeInterfaces.OnTradeProgressListener()
		{
			@Override
			public void onTradeProgress(String s)
			{
				listener.onTradeProgress(s);
			}
		});
		teleTrade.setTradeFinishListener(new TradeInterfaces.OnTradeFinishListener()
		{
			@Override
			public void onTradeFailed(TradeResult result)
			{
				listener.onTradeFailed(result);
			}

			@Override
			public void onTradeResult(TradeResult result)
			{
				listener.onTradeResult(result);
			}
		});
		teleTrade.setRequestSignatureListener(tradeRequest.getSignatureHandlerListener());
		teleTrade.setRequestReceiptListener(null);
		teleTrade.setRequestReceiptListener(tradeRequest.getReceiptHandlerListener());

		AipGlobalParams.mCurrentTrade = teleTrade;

		teleTrade.start();
	}



	/**
	 * Acts only when mCurrentTrade already holds a TransferTrade created elsewhere. It updates
	 * that trade's member number, listeners, signature listener and receipt listener, then calls
	 * onEnterTransfer instead of start.
	 */
	public void Transfer(final Request tradeRequest, final TradeInterfaces.TradeListener listener)
	{
		// instanceof is also false for null. With no current trade, or a current trade of another
		// kind, nothing happens and the listener is never called.
		if (AipGlobalParams.mCurrentTrade instanceof TransferTrade)
		{
			TransferTrade transferTrade = (TransferTrade)AipGlobalParams.mCurrentTrade;

			if (tradeRequest.getMember_no()!=null)
				transferTrade.setMember_no(tradeRequest.getMember_no());

			transferTrade.setTradeStartListener(new TradeInterfaces.OnTradeStartListener()
			{
				@Override
				public void onTradeStart()
				{
					listener.onTradeStart();
				}
			});
			transferTrade.setTradeProgressListener(new TradeInterfaces.OnTradeProgressListener()
			{
				@Override
				public void onTradeProgress(String s)
				{
					listener.onTradeProgress(s);
				}
			});
			transferTrade.setTradeFinishListener(new TradeInterfaces.OnTradeFinishListener()
			{
				@Override
				public void onTradeFailed(TradeResult result)
				{
					listener.onTradeFailed(result);
				}

				@Override
				public void onTradeResult(TradeResult result)
				{
					listener.onTradeResult(result);
				}
			});
			// The reused trade's signature and receipt listeners are replaced with this request's,
			// so callbacks from an earlier request do not reach the new caller.
			transferTrade.setRequestSignatureListener(tradeRequest.getSignatureHandlerListener());
			transferTrade.setRequestReceiptListener(null);
			transferTrade.setRequestReceiptListener(tradeRequest.getReceiptHandlerListener());
			transferTrade.onEnterTransfer();
		}
	}

	/**
	 * Credit card repayment 911. The amount and the target account (account2) come from the
	 * request, and setOnlyGetPan(false) is set before start.
	 */
	public void CreditCardPay(final Request tradeRequest, Handler handler, final TradeInterfaces.TradeListener listener)
	{
		final CreditCardPayTrade creditCardPayTrade=new CreditCardPayTrade(AnalysisDomain.analysisDomain("trade-gateway.example"),
				29100, AipGlobalParams.cert, "CERT_PASSWORD", AipGlobalParams.SOCKETTIMEOUT*1000,tradeRequest.getDeviceInfo(),tradeRequest.getContext(),handler);

		creditCardPayTrade.setTradeType(911);
		creditCardPayTrade.setBusinessCode(tradeRequest.getBusinessCode());
		creditCardPayTrade.setOnlyGetPan(false);

		creditCardPayTrade.setAmount(tradeRequest.getAmount());

		if (tradeRequest.getMember_no()!=null)
			creditCardPayTrade.setMember_no(tradeRequest.getMember_no());

		creditCardPayTrade.setAccount2(tradeRequest.getAccount2());//转入卡号

		creditCardPayTrade.setTradeStartListener(new TradeInterfaces.OnTradeStartListener()
		{
			@Override
			public void onTradeStart()
			{
				listener.onTradeStart();
			}
		});
		creditCardPayTrade.setTradeProgressListener(new TradeInterfaces.OnTradeProgressListener()
		{
			@Override
			public void onTradeProgress(String s)
			{
				listener.onTradeProgress(s);
			}
		});
		creditCardPayTrade.setTradeFinishListener(new TradeInterfaces.OnTradeFinishListener()
		{
			@Override
			public void onTradeFailed(TradeResult result)
			{
				listener.onTradeFailed(result);
			}

			@Override
			public void onTradeResult(TradeResult result)
			{
				listener.onTradeResult(result);
			}
		});
		creditCardPayTrade.setRequestSignatureListener(tradeRequest.getSignatureHandlerListener());
		creditCardPayTrade.setRequestReceiptListener(null);
		creditCardPayTrade.setRequestReceiptListener(tradeRequest.getReceiptHandlerListener());
		AipGlobalParams.mCurrentTrade = creditCardPayTrade;

		creditCardPayTrade.start();
	}

	/**
	 * Repayment query 912 looks up a past trade by date and old trace. The amount is fixed at
	 * 0.00, whatever the request holds.
	 */
	public void CreditCardPaySerach(final Request tradeRequest, Handler handler, final TradeInterfaces.TradeListener listener)
	{
		final SearchCreditCardTrade ctrade=new SearchCreditCardTrade(AnalysisDomain.analysisDomain("trade-gateway.example"),
				29100, AipGlobalParams.cert, "CERT_PASSWORD", AipGlobalParams.SOCKETTIMEOUT*1000,tradeRequest.getDeviceInfo(),tradeRequest.getContext(),handler);

		//设置交易类型
		ctrade.setTradeType(912);
		ctrade.setBusinessCode(tradeRequest.getBusinessCode());

		// A fixed amount string of 0.00, set before date, member number and old trace.
		ctrade.setAmount("0.00");

		//设置交易日期
		ctrade.setDate(tradeRequest.getDate());

		//设置综合业务
		if (tradeRequest.getMember_no() != null)
			ctrade.setMember_no(tradeRequest.getMember_no());

		//设置需查询凭条号
		ctrade.setOldTrace(tradeRequest.getOldTrace());

		ctrade.setTradeStartListener(new TradeInterfaces.OnTradeStartListener()
		{
			@Override
			public void onTradeStart()
			{
				listener.onTradeStart();
			}
		});
		ctrade.setTradeProgressListener(new TradeInterfaces.OnTradeProgressListener()
		{
			@Override
			public void onTradeProgress(String s)
			{
				listener.onTradeProgress(s);
			}
		});
		ctrade.setTradeFinishListener(new TradeInterfaces.OnTradeFinishListener()
		{
			@Override
			public void onTradeFailed(TradeResult result)
			{
				listener.onTradeFailed(result);
			}

			@Override
			public void onTradeResult(TradeResult result)
			{
				listener.onTradeResult(result);
			}
		});

		AipGlobalParams.mCurrentTrade = ctrade;

		ctrade.start();
	}

	/**
	 * Recharge query 917 takes date, optional member number and old trace, like the repayment
	 * query, but sets no amount.
	 */
	public void TelephoneRechargeSearch(final Request tradeRequest, Handler handler, final TradeInterfaces.TradeListener listener)
	{
		final SearchTelephoneRechargeTrade teletrade=new SearchTelephoneRechargeTrade(AnalysisDomain.analysisDomain("trade-gateway.example"),
				29100, AipGlobalParams.cert, "CERT_PASSWORD", AipGlobalParams.SOCKETTIMEOUT*1000,tradeRequest.getDeviceInfo(),tradeRequest.getContext(),handler);

		//设置交易类型
		teletrade.setTradeType(917);
		teletrade.setBusinessCode(tradeRequest.getBusinessCode());

		//设置交易日期
		teletrade.setDate(tradeRequest.getDate());

		//设置综合业务
		if (tradeRequest.getMember_no() != null)
			teletrade.setMember_no(tradeRequest.getMember_no());

		//设置需查询凭条号
		teletrade.setOldTrace(tradeRequest.getOldTrace());

		teletrade.setTradeStartListener(new TradeInterfaces.OnTradeStartListener()
		{
			@Override
			public void onTradeStart()
			{
				listener.onTradeStart();
			}
		});
		teletrade.setTradeProgressListener(new TradeInterfaces.OnTradeProgressListener()
		{
			@Override
			public void onTradeProgress(String s)
			{
				listener.onTradeProgress(s);
			}
		});
		teletrade.setTradeFinishListener(new TradeInterfaces.OnTradeFinishListener()
		{
			@Override
			public void onTradeFailed(TradeResult result)
			{
				listener.onTradeFailed(result);
			}

			@Override
			public void onTradeResult(TradeResult result)
			{
				listener.onTradeResult(result);
			}
		});

		AipGlobalParams.mCurrentTrade = teletrade;

		teletrade.start();
	}

	/**
	 * Transfer query 915, also by date and old trace. It is the only query builder here that
	 * receives a paper listener.
	 */
	public void TransferSuperSearch(final Request tradeRequest, Handler handler, final TradeInterfaces.TradeListener listener)
	{
		final SearchSuperTransferTrade strade=new SearchSuperTransferTrade(AnalysisDomain.analysisDomain("trade-gateway.example"),
				29100, AipGlobalParams.cert, "CERT_PASSWORD", AipGlobalParams.SOCKETTIMEOUT*1000,tradeRequest.getDeviceInfo(),tradeRequest.getContext(),handler);

		//设置交易类型
		strade.setTradeType(915);
		strade.setBusinessCode(tradeRequest.getBusinessCode());

		//设置交易日期
		strade.setDate(tradeRequest.getDate());

		//设置综合业务
		if (tradeRequest.getMember_no() != null)
			strade.setMember_no(tradeRequest.getMember_no());

		//设置需查询凭条号
		strade.setOldTrace(tradeRequest.getOldTrace());

		strade.setTradeStartListener(new TradeInterfaces.OnTradeStartListener()
		{
			@Override
			public void onTradeStart()
			{
				listener.onTradeStart();
			}
		});
		strade.setTradeProgressListener(new TradeInterfaces.OnTradeProgressListener()
		{
			@Override
			public void onTradeProgress(String s)
			{
				listener.onTradeProgress(s);
			}
		});
		strade.setTradeFinishListener(new TradeInterfaces.OnTradeFinishListener()
		{
			@Override
			public void onTradeFailed(TradeResult result)
			{
				listener.onTradeFailed(result);
			}

			@Override
			public void onTradeResult(TradeResult result)
			{
				listener.onTradeResult(result);
			}
		});
		strade.setRequestPaperListener(tradeRequest.getRequestPaperListener());
		AipGlobalParams.mCurrentTrade = strade;

		strade.start();
	}
	/**
	 * Void 902 identifies the original trade by its retrieval reference and old trace numbers, and
	 * carries the amount to cancel from the request.
	 */
	public void Void(final Request tradeRequest, Handler handler, final TradeInterfaces.TradeListener listener)
	{
		final VOIDTrade voidTrade = new VOIDTrade(AnalysisDomain.analysisDomain("trade-gateway.example"), 29100,
				AipGlobalParams.cert, "CERT_PASSWORD", AipGlobalParams.SOCKETTIMEOUT*1000,tradeRequest.getDeviceInfo(),tradeRequest.getContext(),handler);

		voidTrade.setTradeType(902);
		voidTrade.setBusinessCode(tradeRequest.getBusinessCode());

		voidTrade.setAmount(tradeRequest.getAmount());  //设置撤销金额

		voidTrade.setOldRetriRefNum(tradeRequest.getRetriRefNum());
		voidTrade.setOldTraceNum(tradeRequest.getOldTraceNum());

		if (tradeRequest.getMember_no() != null)
			voidTrade.setMember_no(tradeRequest.getMember_no());

		// As in TaxiPay, the start event is not passed on to the caller's listener.
		voidTrade.setTradeStartListener(new TradeInterfaces.OnTradeStartListener()
		{
			@Override
			public void onTradeStart()
			{
			}
		});

		voidTrade.setTradeProgressListener(new TradeInterfaces.OnTradeProgressListener()
		{
			@Override
			public void onTradeProgress(String s)
			{
				listener.onTradeProgress(s);
			}
		});
		voidTrade.setTradeFinishListener(new TradeInterfaces.OnTradeFinishListener()
		{
			@Override
			public void onTradeFailed(TradeResult result)
			{
				// A void whose result itself needs a void is handed to doAutoVoid, the same way
				// the sale builders handle it.
				if (result.isNeedVoid())
				{
					voidTrade.doAutoVoid(listener, result, tradeRequest.getInsStream());
				} else
				{
					listener.onTradeFailed(result);
				}
			}

			@Override
			public void onTradeResult(TradeResult result)
			{
				if (result.isNeedVoid())
				{
					voidTrade.doAutoVoid(listener, result, tradeRequest.getInsStream());
				} else
				{
					listener.onTradeResult(result);
				}
			}
		});

		voidTrade.setRequestSignatureListener(tradeRequest.getSignatureHandlerListener());

		voidTrade.setRequestReceiptListener(null);
		voidTrade.setRequestReceiptListener(tradeRequest.getReceiptHandlerListener());

		AipGlobalParams.mCurrentTrade = voidTrade;

		voidTrade.start();
	}

	/**
	 * Revoke 903 takes the same inputs as Void but stores the old trace through setOldTraceNumber.
	 * It forwards both finish callbacks directly, without any auto-void step.
	 */
	public void Revoke(final Request tradeRequest, Handler handler, final TradeInterfaces.TradeListener listener)
	{
		final RevokeTrade revokeTrade =new RevokeTrade (AnalysisDomain.analysisDomain("trade-gateway.example"), 29100,
			AipGlobalParams.cert, "CERT_PASSWORD", AipGlobalParams.SOCKETTIMEOUT*1000,tradeRequest.getDeviceInfo(),tradeRequest.getContext(),handler);

		revokeTrade.setTradeType(903);
		revokeTrade.setBusinessCode(tradeRequest.getBusinessCode());

		revokeTrade.setAmount(tradeRequest.getAmount());  //设置撤销金额

		revokeTrade.setOldRetriRefNum(tradeRequest.getRetriRefNum());
		revokeTrade.setOldTraceNumber(tradeRequest.getOldTraceNum());


		if (tradeRequest.getMember_no() != null)
			revokeTrade.setMember_no(tradeRequest.getMember_no());

		revokeTrade.setTradeStartListener(new TradeInterfaces.OnTradeStartListener()
		{
			@Override
			public void onTradeStart()
			{
				listener.onTradeStart();

			}
		});

		revokeTrade.setTradeProgressListener(new TradeInterfaces.OnTradeProgressListener()
		{
			@Override
			public void onTradeProgress(String s)
			{
				listener.onTradeProgress(s);

			}
		});
		revokeTrade.setTradeFinishListener(new TradeInterfaces.OnTradeFinishListener()
		{
			@Override
			public void onTradeFailed(TradeResult result)
			{
				// A failure is delivered through onTradeFailed.
				listener.onTradeFailed(result);

			}

			@Override
			public void onTradeResult(TradeResult result)
			{
				listener.onTradeResult(result);

			}
		});

		revokeTrade.setRequestSignatureListener(tradeRequest.getSignatureHandlerListener());

		revokeTrade.setRequestReceiptListener(null);
		revokeTrade.setRequestReceiptListener(tradeRequest.getReceiptHandlerListener());

		AipGlobalParams.mCurrentTrade = revokeTrade;

		revokeTrade.start();
	}

	/**
	 * Balance inquiry 905 sets only a signature listener. No receipt or paper listener is attached
	 * before start.
	 */
	public void Balance(final Request tradeRequest, Handler handler, final TradeInterfaces.TradeListener listener)
	{
		final BalanceTrade balanceTrade=new BalanceTrade(AnalysisDomain.analysisDomain("trade-gateway.example"),
				29100, AipGlobalParams.cert, "CERT_PASSWORD", AipGlobalParams.SOCKETTIMEOUT*1000,tradeRequest.getDeviceInfo(),tradeRequest.getContext(),handler);

		balanceTrade.setTradeType(905);
		balanceTrade.setBusinessCode(tradeRequest.getBusinessCode());

		balanceTrade.setAmount("0.00"); //设置查询金额，默认为0.00

		if (tradeRequest.getMember_no() != null)
			balanceTrade.setMember_no(tradeRequest.getMember_no());

		balanceTrade.setTradeStartListener(new TradeInterfaces.OnTradeStartListener()
		{
			@Override
			public void onTradeStart()
			{
				listener.onTradeStart();

			}
		});

		balanceTrade.setTradeProgressListener(new TradeInterfaces.OnTradeProgressListener()
		{
			@Override
			public void onTradeProgress(String s)
			{
				listener.onTradeProgress(s);

			}
		});
		balanceTrade.setTradeFinishListener(new TradeInterfaces.OnTradeFinishListener()
		{
			@Override
			public void onTradeFailed(TradeResult result)
			{
				listener.onTradeFailed(result);

			}

			@Override
			public void onTradeResult(TradeResult result)
			{
				listener.onTradeResult(result);

			}
		});

		balanceTrade.setRequestSignatureListener(tradeRequest.getSignatureHandlerListener());

		AipGlobalParams.mCurrentTrade = balanceTrade;

		balanceTrade.start();
	}

	/**
	 * New recharge 918, with the same fields and listeners as 916 but a different trade class.
	 */
	public void TelephoneRechargeNew(final Request tradeRequest, Handler handler, final TradeInterfaces.TradeListener listener)
	{
		final TelephoneRechargeNewTrade teleNewTrade=new TelephoneRechargeNewTrade(AnalysisDomain.analysisDomain("trade-gateway.example"),
				29100, AipGlobalParams.cert, "CERT_PASSWORD", AipGlobalParams.SOCKETTIMEOUT*1000,tradeRequest.getDeviceInfo(),tradeRequest.getContext(),handler);

		teleNewTrade.setTradeType(918);
		teleNewTrade.setBusinessCode(tradeRequest.getBusinessCode());

		teleNewTrade.setTelephone(tradeRequest.getTelephone());
		teleNewTrade.setAmount(tradeRequest.getAmount());

		if (tradeRequest.getMember_no()!=null)
			teleNewTrade.setMember_no(tradeRequest.getMember_no());

		teleNewTrade.setTradeStartListener(new TradeInterfaces.OnTradeStartListener()
		{
			@Override
			public void onTradeStart()
			{
				listener.onTradeStart();
			}
		});
		teleNewTrade.setTradeProgressListener(new TradeInterfaces.OnTradeProgressListener()
		{
			@Override
			public void onTradeProgress(String s)
			{
				listener.onTradeProgress(s);
			}
		});
		teleNewTrade.setTradeFinishListener(new TradeInterfaces.OnTradeFinishListener()
		{
			@Override
			public void onTradeFailed(TradeResult result)
			{
				listener.onTradeFailed(result);
			}

			@Override
			public void onTradeResult(TradeResult result)
			{
				listener.onTradeResult(result);
			}
		});
		teleNewTrade.setRequestSignatureListener(tradeRequest.getSignatureHandlerListener());
		teleNewTrade.setRequestReceiptListener(null);
		teleNewTrade.setRequestReceiptListener(tradeRequest.getReceiptHandlerListener());

		AipGlobalParams.mCurrentTrade = teleNewTrade;

		teleNewTrade.start();
	}

	/**
	 * New recharge query 919. Unlike the older 917 query, it also takes the request's amount and
	 * pan.
	 */
	public void TelephoneRechargeNewSearch(final Request tradeRequest, Handler handler, final TradeInterfaces.TradeListener listener)
	{
		final SearchTelephoneRechargeNewTrade teleNewSearchtrade=new SearchTelephoneRechargeNewTrade(AnalysisDomain.analysisDomain("trade-gateway.example"),
				29100, AipGlobalParams.cert, "CERT_PASSWORD", AipGlobalParams.SOCKETTIMEOUT*1000,tradeRequest.getDeviceInfo(),tradeRequest.getContext(),handler);

		//设置交易类型
		teleNewSearchtrade.setTradeType(919);
		teleNewSearchtrade.setBusinessCode(tradeRequest.getBusinessCode());

		//设置交易日期
		teleNewSearchtrade.setDate(tradeRequest.getDate());

		//设置需查询凭条号
		teleNewSearchtrade.setOldTrace(tradeRequest.getOldTrace());

		//设置交易金额
		teleNewSearchtrade.setAmount(tradeRequest.getAmount());

		//设置pan
		teleNewSearchtrade.setPan(tradeRequest.getPan());

		//设置综合业务
		if (tradeRequest.getMember_no() != null)
			teleNewSearchtrade.setMember_no(tradeRequest.getMember_no());

		teleNewSearchtrade.setTradeStartListener(new TradeInterfaces.OnTradeStartListener()
		{
			@Override
			public void onTradeStart()
			{
				listener.onTradeStart();
			}
		});
		teleNewSearchtrade.setTradeProgressListener(new TradeInterfaces.OnTradeProgressListener()
		{
			@Override
			public void onTradeProgress(String s)
			{
				listener.onTradeProgress(s);
			}
		});
		teleNewSearchtrade.setTradeFinishListener(new TradeInterfaces.OnTradeFinishListener()
		{
			@Override
			public void onTradeFailed(TradeResult result)
			{
				listener.onTradeFailed(result);
			}

			@Override
			public void onTradeResult(TradeResult result)
			{
				// A success is delivered through onTradeResult.
				listener.onTradeResult(result);
			}
		});

		AipGlobalParams.mCurrentTrade = teleNewSearchtrade;

		teleNewSearchtrade.start();
	}

	//助农取款
	public void Cash(final Request tradeRequest, Handler handler, final TradeInterfaces.TradeListener listener){
		// Cash withdrawal 930 with the request's amount. As in TaxiPay and Void, the start event
		// is not forwarded.
		final HelpGetCashTrade helTrade = new HelpGetCashTrade(AnalysisDomain.analysisDomain("trade-gateway.example"),
				29100, AipGlobalParams.cert, "CERT_PASSWORD", AipGlobalParams.SOCKETTIMEOUT*1000,tradeRequest.getDeviceInfo(),tradeRequest.getContext(),handler);
		helTrade.setBusinessCode(tradeRequest.getBusinessCode());
		helTrade.setTradeType(tradeRequest.getTradeType());
		helTrade.setAmount(tradeRequest.getAmount());

		if (tradeRequest.getMember_no() !=null){
			helTrade.setMember_no(tradeRequest.getMember_no());
		}
		helTrade.setTradeStartListener(new TradeInterfaces.OnTradeStartListener() {
			@Override
			public void onTradeStart() {

			}
		});
		helTrade.setTradeProgressListener(new TradeInterfaces.OnTradeProgressListener() {
			@Override
			public void onTradeProgress(String s) {
				listener.onTradeProgress(s);
			}
		});

		helTrade.setTradeFinishListener(new TradeInterfaces.OnTradeFinishListener() {
			@Override
			public void onTradeFailed(TradeResult result) {
				if (result.isNeedVoid()){
					helTrade.doAutoVoid(listener,result,tradeRequest.getInsStream());
				}else {
					listener.onTradeResult(result);
				}
			}

			@Override
			public void onTradeResult(TradeResult result) {
				if (result.isNeedVoid()){
					// An automatic void is tried before any result is forwarded.
					helTrade.doAutoVoid(listener,result,tradeRequest.getInsStream());
				}else {
					listener.onTradeResult(result);
				}


			}
		});

		helTrade.setRequestSignatureListener(tradeRequest.getSignatureHandlerListener());
		helTrade.setRequestReceiptListener(null);
		helTrade.setRequestReceiptListener(tradeRequest.getReceiptHandlerListener());
		// Stored as current after the signature and receipt listeners are set, then started.
		AipGlobalParams.mCurrentTrade = helTrade;

		helTrade.start();
	}

	/**
	 * Prints the request's trace data. openDevice begins the work instead of start, and no
	 * handler, host or certificate is involved.
	 */
	private void printTrace(final Request tradeRequest, final TradeInterfaces.TradeListener listener) {

		PrintTraceTrade traceTrade=new PrintTraceTrade(tradeRequest.getContext(),tradeRequest.getTraceData());

		traceTrade.setTradeStartListener(new TradeInterfaces.OnTradeStartListener() {
			@Override
			public void onTradeStart() {
				listener.onTradeStart();
			}
		});

		traceTrade.setTradeProgressListener(new TradeInterfaces.OnTradeProgressListener()
		{

			@Override
			public void onTradeProgress(String info)
			{
				listener.onTradeProgress(info);

			}
		});

		traceTrade.setTradeFinishListener(new TradeInterfaces.OnTradeFinishListener() {
			@Override
			public void onTradeResult(TradeResult result) {
				listener.onTradeResult(result);
			}

			@Override
			public void onTradeFailed(TradeResult result) {
				listener.onTradeFailed(result);
			}
		});
		traceTrade.setRequestPaperListener(tradeRequest.getRequestPaperListener());

		// All listeners, including the paper listener, must be attached before openDevice, as they
		// are here.
		traceTrade.openDevice();
	}

	/**
	 * Card-to-card transfer 933. The target account and holder name go to account2 and
	 * holder_name2, and member_no is copied even when null. The trade is not recorded in
	 * mCurrentTrade.
	 */
	private void CardCardTransferTrace(final Request tradeRequest, final TradeInterfaces.TradeListener listener, Handler handler) {

		final CardCardTransferTrade cardTransferTrade=new CardCardTransferTrade(AnalysisDomain.analysisDomain("trade-gateway.example"),
				29100, AipGlobalParams.cert, "CERT_PASSWORD", AipGlobalParams.SOCKETTIMEOUT*1000,tradeRequest.getDeviceInfo(),tradeRequest.getContext(),handler);

		cardTransferTrade.setAccount2(tradeRequest.getAccount2());
		cardTransferTrade.setBusinessCode(tradeRequest.getBusinessCode());
		cardTransferTrade.setTradeType(tradeRequest.getTradeType());
		cardTransferTrade.setAmount(tradeRequest.getAmount());
		cardTransferTrade.setMember_no(tradeRequest.getMember_no());

		cardTransferTrade.setHolder_name2(tradeRequest.getHolder_name());
		cardTransferTrade.setTradeStartListener(new TradeInterfaces.OnTradeStartListener() {
			@Override
			public void onTradeStart() {
				listener.onTradeStart();
			}
		});
		cardTransferTrade.setTradeProgressListener(new TradeInterfaces.OnTradeProgressListener() {
			@Override
			public void onTradeProgress(String s) {
				listener.onTradeProgress(s);
			}
		});
		cardTransferTrade.setTradeFinishListener(new TradeInterfaces.OnTradeFinishListener() {
			@Override
			public void onTradeFailed(TradeResult result) {
				listener.onTradeFailed(result);
			}

			@Override
			public void onTradeResult(TradeResult result) {
				listener.onTradeResult(result);
			}
		});
		//设置签名
		cardTransferTrade.setRequestSignatureListener(tradeRequest.getSignatureHandlerListener());
		//设置电签
		cardTransferTrade.setRequestReceiptListener(null);
		cardTransferTrade.setRequestReceiptListener(tradeRequest.getReceiptHandlerListener());
		cardTransferTrade.start();
	}


	/**
	 * Takes the same inputs as CardCardTransferTrace but builds a HelpFarmTranTrade, typed 939 or
	 * 940 from the request. It also sets a paper listener, and it is not recorded in
	 * mCurrentTrade.
	 */
	private void HelpFarmTransferTrace(final Request tradeRequest, final TradeInterfaces.TradeListener listener, Handler handler) {

		final HelpFarmTranTrade cardTransferTrade=new HelpFarmTranTrade(AnalysisDomain.analysisDomain("trade-gateway.example"),
				29100, AipGlobalParams.cert, "CERT_PASSWORD", AipGlobalParams.SOCKETTIMEOUT*1000,tradeRequest.getDeviceInfo(),tradeRequest.getContext(),handler);

		cardTransferTrade.setAccount2(tradeRequest.getAccount2());
		cardTransferTrade.setBusinessCode(tradeRequest.getBusinessCode());
		cardTransferTrade.setTradeType(tradeRequest.getTradeType());
		cardTransferTrade.setAmount(tradeRequest.getAmount());
		cardTransferTrade.setMember_no(tradeRequest.getMember_no());

		cardTransferTrade.setHolder_name2(tradeRequest.getHolder_name());
		cardTransferTrade.setTradeStartListener(new TradeInterfaces.OnTradeStartListener() {
			@Override
			public void onTradeStart() {
				listener.onTradeStart();
			}
		});
		cardTransferTrade.setTradeProgressListener(new TradeInterfaces.OnTradeProgressListener() {
			@Override
			public void onTradeProgress(String s) {
				listener.onTradeProgress(s);
			}
		});
		cardTransferTrade.setTradeFinishListener(new TradeInterfaces.OnTradeFinishListener() {
			@Override
			public void onTradeFailed(TradeResult result) {
				listener.onTradeFailed(result);
			}

			@Override
			public void onTradeResult(TradeResult result) {
				listener.onTradeResult(result);
			}
		});
		//设置签名
		cardTransferTrade.setRequestSignatureListener(tradeRequest.getSignatureHandlerListener());
		cardTransferTrade.setRequestPaperListener(tradeRequest.getRequestPaperListener());
		cardTransferTrade.setRequestReceiptListener(tradeRequest.getReceiptHandlerListener());
		cardTransferTrade.start();
	}

	//获取卡信息
	private void SearchCardInfo(final Request tradeRequest, final TradeInterfaces.TradeListener listener, Handler handler) {

		// Card info query 932 with the fixed entry mode "0000" and the request's pan. The member
		// number is copied even when null.
		final SearchCardInfoTrade cardInfoTrade=new SearchCardInfoTrade(AnalysisDomain.analysisDomain("trade-gateway.example"),
				29100, AipGlobalParams.cert, "CERT_PASSWORD", AipGlobalParams.SOCKETTIMEOUT*1000,tradeRequest.getDeviceInfo(),tradeRequest.getContext(),handler);

		cardInfoTrade.setAmount(tradeRequest.getAmount());
		cardInfoTrade.setEntryMode("0000");
		cardInfoTrade.setPan(tradeRequest.getPan());
		cardInfoTrade.setMember_no(tradeRequest.getMember_no());
		cardInfoTrade.setTradeType(932);
		cardInfoTrade.setBusinessCode(tradeRequest.getBusinessCode());
		cardInfoTrade.setTradeStartListener(new TradeInterfaces.OnTradeStartListener() {
			@Override
			public void onTradeStart() {
				listener.onTradeStart();
			}
		});
		cardInfoTrade.setTradeProgressListener(new TradeInterfaces.OnTradeProgressListener() {
			@Override
			public void onTradeProgress(String s) {
				listener.onTradeProgress(s);
			}
		});
		cardInfoTrade.setTradeFinishListener(new TradeInterfaces.OnTradeFinishListener() {
			@Override
			public void onTradeFailed(TradeResult result) {
				listener.onTradeFailed(result);
			}

			@Override
			public void onTradeResult(TradeResult result) {
				listener.onTradeResult(result);
			}
		});
		AipGlobalParams.mCurrentTrade=cardInfoTrade;
		cardInfoTrade.start();
	}

	/**
	 * Same as SearchCardInfo but typed 938. The trade is recorded as current before start.
	 */
	private void HelpFarmSearchCardInfo(final Request tradeRequest, final TradeInterfaces.TradeListener listener, Handler handler) {

		final SearchCardInfoTrade cardInfoTrade=new SearchCardInfoTrade(AnalysisDomain.analysisDomain("trade-gateway.example"),
				29100, AipGlobalParams.cert, "CERT_PASSWORD", AipGlobalParams.SOCKETTIMEOUT*1000,tradeRequest.getDeviceInfo(),tradeRequest.getContext(),handler);

		cardInfoTrade.setAmount(tradeRequest.getAmount());
		cardInfoTrade.setEntryMode("0000");
		cardInfoTrade.setPan(tradeRequest.getPan());
		cardInfoTrade.setMember_no(tradeRequest.getMember_no());
		cardInfoTrade.setTradeType(938);
		cardInfoTrade.setBusinessCode(tradeRequest.getBusinessCode());
		cardInfoTrade.setTradeStartListener(new TradeInterfaces.OnTradeStartListener() {
			@Override
			public void onTradeStart() {
				listener.onTradeStart();
			}
		});
		cardInfoTrade.setTradeProgressListener(new TradeInterfaces.OnTradeProgressListener() {
			@Override
			public void onTradeProgress(String s) {
				listener.onTradeProgress(s);
			}
		});
		cardInfoTrade.setTradeFinishListener(new TradeInterfaces.OnTradeFinishListener() {
			@Override
			public void onTradeFailed(TradeResult result) {
				listener.onTradeFailed(result);
			}

			@Override
			public void onTradeResult(TradeResult result) {
				listener.onTradeResult(result);
			}
		});
		AipGlobalParams.mCurrentTrade=cardInfoTrade;
		cardInfoTrade.start();
	}



	/**
	 * Reprints the last slip. It builds a trace query from shared app and device values plus the
	 * request's user name, password and buffer, then asks RePrintTrade for the last trace.
	 */
	private void rePrint(final Request tradeRequest, final TradeInterfaces.TradeListener listener) {



		//封装服务器交易日志查询数据对象数据
		QueryTraceRequest querryTraceRq = new QueryTraceRequest();
		String version=AipGlobalParams.appVersionName;
		querryTraceRq.setAppver(version);
		querryTraceRq.setHwver(AipGlobalParams.hardware);
		// The application code is the fixed string 10000, and the device code comes from
		// AipGlobalParams.POSSN.
		querryTraceRq.setAppcd("10000");
		querryTraceRq.setDevicecd(AipGlobalParams.POSSN);
		String userName = tradeRequest.getUserName();
		querryTraceRq.setUsername(userName);
		querryTraceRq.setPassword(tradeRequest.getPassword());
		// Start and end date both come from TimeUtil.getData, so the query spans a single date.
		querryTraceRq.setStartdate(TimeUtil.getData());
		querryTraceRq.setEnddate(TimeUtil.getData());
		querryTraceRq.setBuffer(tradeRequest.getBuffer());



		final RePrintTrade slipTrade = new RePrintTrade(tradeRequest.getContext());
		slipTrade.setTradeStartListener(new TradeInterfaces.OnTradeStartListener() {
			@Override
			public void onTradeStart() {
				listener.onTradeStart();
			}
		});

		slipTrade.setTradeProgressListener(new TradeInterfaces.OnTradeProgressListener() {
			@Override
			public void onTradeProgress(String s) {
				listener.onTradeProgress(s);
			}
		});

		slipTrade.setTradeFinishListener(new TradeInterfaces.OnTradeFinishListener() {
			@Override
			public void onTradeResult(TradeResult result) {
				listener.onTradeResult(result);
			}

			@Override
			public void onTradeFailed(TradeResult result) {
				listener.onTradeFailed(result);
			}
		});
		//电子发票
		slipTrade.setRequestPaperListener(tradeRequest.getRequestPaperListener());

		// getLastTrace takes the place of start. The listeners have to be attached before this
		// call, as they are above.
		slipTrade.getLastTrace(querryTraceRq);
	}

	/**
	 * Transfer 941 with the target account, amount and phone number from the request. Member
	 * number is copied even when null, and the trade is not recorded in mCurrentTrade.
	 */
	private void HbATMTransferTrace(final Request tradeRequest, final TradeInterfaces.TradeListener listener, Handler handler) {

		final HbAtmTransferTrade cardTransferTrade=new HbAtmTransferTrade(AnalysisDomain.analysisDomain("trade-gateway.example"),
				29100, AipGlobalParams.cert, "CERT_PASSWORD", AipGlobalParams.SOCKETTIMEOUT*1000,tradeRequest.getDeviceInfo(),tradeRequest.getContext(),handler);
		cardTransferTrade.setBusinessCode(tradeRequest.getBusinessCode());
		cardTransferTrade.setTradeType(tradeRequest.getTradeType());
		cardTransferTrade.setAccount2(tradeRequest.getAccount2());
		cardTransferTrade.setAmount(tradeRequest.getAmount());
		cardTransferTrade.setTelephone(tradeRequest.getTelephone());
		cardTransferTrade.setMember_no(tradeRequest.getMember_no());
		cardTransferTrade.setTradeStartListener(new TradeInterfaces.OnTradeStartListener() {
			@Override
			public void onTradeStart() {
				listener.onTradeStart();
			}
		});
		cardTransferTrade.setTradeProgressListener(new TradeInterfaces.OnTradeProgressListener() {
			@Override
			public void onTradeProgress(String s) {
				listener.onTradeProgress(s);
			}
		});
		cardTransferTrade.setTradeFinishListener(new TradeInterfaces.OnTradeFinishListener() {
			@Override
			public void onTradeFailed(TradeResult result) {
				listener.onTradeFailed(result);
			}

			@Override
			public void onTradeResult(TradeResult result) {
				listener.onTradeResult(result);
			}
		});
		//设置签名
		cardTransferTrade.setRequestSignatureListener(tradeRequest.getSignatureHandlerListener());
		//设置电签
		cardTransferTrade.setRequestReceiptListener(null);
		cardTransferTrade.setRequestReceiptListener(tradeRequest.getReceiptHandlerListener());
		cardTransferTrade.start();
	}

	//扫码业务
	private void ScanCodeHandler(final Request tradeRequest, final TradeInterfaces.TradeListener listener, Handler handler) {
		// Scan-code payment 942. The request's type is copied, and the pan and amount are set.
		// Results flagged for a last query go to doLastQuery, which also receives the whole
		// request.
		final ScanCodeTrade  scaCodeTrade=new ScanCodeTrade(AnalysisDomain.analysisDomain("trade-gateway.example"),
				29100, AipGlobalParams.cert, "CERT_PASSWORD", AipGlobalParams.SOCKETTIMEOUT*1000,tradeRequest.getDeviceInfo(),tradeRequest.getContext(),handler);
		scaCodeTrade.setBusinessCode(tradeRequest.getBusinessCode());
		scaCodeTrade.setTradeType(tradeRequest.getTradeType());
		scaCodeTrade.setPan(tradeRequest.getPan());
		scaCodeTrade.setAmount(tradeRequest.getAmount());
		if (tradeRequest.getMember_no() != null)
			scaCodeTrade.setMember_no(tradeRequest.getMember_no());
		scaCodeTrade.setTradeStartListener(new TradeInterfaces.OnTradeStartListener() {
			@Override
			public void onTradeStart() {
				listener.onTradeStart();
			}
		});
		scaCodeTrade.setTradeProgressListener(new TradeInterfaces.OnTradeProgressListener() {
			@Override
			public void onTradeProgress(String s) {
				listener.onTradeProgress(s);
			}
		});
		scaCodeTrade.setTradeFinishListener(new TradeInterfaces.OnTradeFinishListener() {
			@Override
			public void onTradeFailed(TradeResult result) {
				// When the outcome needs a follow-up query, doLastQuery is called with the
				// request, the listener and the InsStream, and the caller's final callback comes
				// from that query.
				if (result.isNeedLastQuery()){
					scaCodeTrade.doLastQuery(tradeRequest,listener,result,tradeRequest.getInsStream());
				}else {
					listener.onTradeFailed(result);
				}
			}

			@Override
			public void onTradeResult(TradeResult result) {
				if (result.isNeedLastQuery()){
					scaCodeTrade.doLastQuery(tradeRequest,listener,result,tradeRequest.getInsStream());
				}else {
					listener.onTradeResult(result);
				}
			}
		});
		//设置签名
		scaCodeTrade.setRequestSignatureListener(tradeRequest.getSignatureHandlerListener());
		//设置电签
		scaCodeTrade.setRequestReceiptListener(tradeRequest.getReceiptHandlerListener());

		//电子发票
		scaCodeTrade.setRequestPaperListener(tradeRequest.getRequestPaperListener());

		AipGlobalParams.mCurrentTrade=scaCodeTrade;
		// isWaitingCard is set after mCurrentTrade and before start, as in the other two scan
		// builders. No code in this class clears it.
		AipGlobalParams.isWaitingCard=true;
		scaCodeTrade.start();
	}

	//扫码撤销
	private void ScanCodeVoid(final Request tradeRequest, Handler handler, final TradeInterfaces.TradeListener listener) {
		// Scan-code void 943. It takes Void's inputs plus the pan, with the last-query handling of
		// ScanCodeHandler.
		final ScanCodeVoidTrade  scanCodeVoidTrade=new ScanCodeVoidTrade(AnalysisDomain.analysisDomain("trade-gateway.example"),
				29100, AipGlobalParams.cert, "CERT_PASSWORD", AipGlobalParams.SOCKETTIMEOUT*1000,tradeRequest.getDeviceInfo(),tradeRequest.getContext(),handler);
		scanCodeVoidTrade.setTradeType(943);
		scanCodeVoidTrade.setBusinessCode(tradeRequest.getBusinessCode());
		scanCodeVoidTrade.setAmount(tradeRequest.getAmount());
		scanCodeVoidTrade.setOldRetriRefNum(tradeRequest.getRetriRefNum());
		scanCodeVoidTrade.setOldTraceNum(tradeRequest.getOldTraceNum());
		scanCodeVoidTrade.setPan(tradeRequest.getPan());
		if (tradeRequest.getMember_no() != null)
			scanCodeVoidTrade.setMember_no(tradeRequest.getMember_no());
		scanCodeVoidTrade.setTradeStartListener(new TradeInterfaces.OnTradeStartListener() {
			@Override
			public void onTradeStart() {
				listener.onTradeStart();
			}
		});
		scanCodeVoidTrade.setTradeProgressListener(new TradeInterfaces.OnTradeProgressListener() {
			@Override
			public void onTradeProgress(String s) {
				listener.onTradeProgress(s);
			}
		});
		scanCodeVoidTrade.setTradeFinishListener(new TradeInterfaces.OnTradeFinishListener() {
			@Override
			public void onTradeFailed(TradeResult result) {
				if (result.isNeedLastQuery()){
					scanCodeVoidTrade.doLastQuery(tradeRequest,listener,result,tradeRequest.getInsStream());
				}else {
					listener.onTradeFailed(result);
				}
			}

			@Override
			public void onTradeResult(TradeResult result) {
				if (result.isNeedLastQuery()){
					scanCodeVoidTrade.doLastQuery(tradeRequest,listener,result,tradeRequest.getInsStream());
				}else {
					listener.onTradeResult(result);
				}
			}
		});
		//设置签名
		scanCodeVoidTrade.setRequestSignatureListener(tradeRequest.getSignatureHandlerListener());
		//设置电签
		scanCodeVoidTrade.setRequestReceiptListener(tradeRequest.getReceiptHandlerListener());

		//电子发票
		scanCodeVoidTrade.setRequestPaperListener(tradeRequest.getRequestPaperListener());

		AipGlobalParams.mCurrentTrade=scanCodeVoidTrade;
		AipGlobalParams.isWaitingCard=true;
		scanCodeVoidTrade.start();
	}

	private void OrderScanCode(final Request tradeRequest, final TradeInterfaces.TradeListener listener, Handler handler) throws JSONException {
		// Order scan payment 944. Business code and extra data follow the order builders'
		// three-way choice, then come the request's type, order id, pan and amount.
		final OrderScanCodeTrade orderScanCode=new OrderScanCodeTrade(AnalysisDomain.analysisDomain("trade-gateway.example"),
				29100, AipGlobalParams.cert, "CERT_PASSWORD", AipGlobalParams.SOCKETTIMEOUT*1000,tradeRequest.getDeviceInfo(),tradeRequest.getContext(),handler);
		if (AipGlobalParams.isOther){
			orderScanCode.setBusinessCode(tradeRequest.getBusinessCode());
			orderScanCode.setAddJsonString(tradeRequest.getTNLData());
		}else
		{
			if (AipGlobalParams.callInParameter==null)
			{
				orderScanCode.setBusinessCode(tradeRequest.getBusinessCode());
				orderScanCode.setAddJsonString(tradeRequest.getTNLData());
			}else
			{
				if (!AipGlobalParams.callInParameter.getArg().equals(""))
				{
					// Missing "businesscode" or "add_data" in the request's arg throws
					// JSONException, which the constructor prints and reports as a failed trade.
					JSONObject allDataJson = new JSONObject(tradeRequest.getArg());
					String businesscode = allDataJson.getString("businesscode");
					orderScanCode.setBusinessCode(businesscode);
					JSONObject addDataJson = allDataJson.getJSONObject("add_data");
					orderScanCode.setAddJsonString(addDataJson.toString());
				}
			}

		}
		orderScanCode.setTradeType(tradeRequest.getTradeType());
		orderScanCode.setOrder_type("2502");
		// The order id goes to setOrderId here, not setOrder_no as in the order payment trades.
		// The order type is the same 2502.
		orderScanCode.setOrderId(tradeRequest.getOrderId());
		orderScanCode.setPan(tradeRequest.getPan());
		orderScanCode.setAmount(tradeRequest.getAmount());
		if (tradeRequest.getMember_no() != null)
			orderScanCode.setMember_no(tradeRequest.getMember_no());
		orderScanCode.setTradeStartListener(new TradeInterfaces.OnTradeStartListener() {
			@Override
			public void onTradeStart() {
				listener.onTradeStart();
			}
		});
		orderScanCode.setTradeProgressListener(new TradeInterfaces.OnTradeProgressListener() {
			@Override
			public void onTradeProgress(String info) {
				listener.onTradeProgress(info);
			}
		});
		orderScanCode.setTradeFinishListener(new TradeInterfaces.OnTradeFinishListener() {
			@Override
			public void onTradeFailed(TradeResult result) {

				// A failure that needs a last query goes to the order-specific
				// doOrderScanCodeLastQuery instead of doLastQuery.
				if (result.isNeedLastQuery()){
					orderScanCode.doOrderScanCodeLastQuery(tradeRequest,listener,result,tradeRequest.getInsStream());
				}else {
					listener.onTradeFailed(result);
				}
			}

			@Override
			public void onTradeResult(TradeResult result) {
				if (result.isNeedLastQuery()){
					orderScanCode.doOrderScanCodeLastQuery(tradeRequest,listener,result,tradeRequest.getInsStream());
				}else {
					// A success that needs no last query is followed by an order notice only when
					// the server code is exactly "00". Any other code, including null, which
					// "00".equals treats as not equal, is forwarded directly.
					if ("00".equals(result.getServerReturnCode())){
						orderScanCode.doOrderNotice(tradeRequest,listener,result,tradeRequest.getInsStream(),null);
					}else {
						listener.onTradeResult(result);
					}

				}
			}
		});
		//设置签名
		orderScanCode.setRequestSignatureListener(tradeRequest.getSignatureHandlerListener());
		//设置电签
		orderScanCode.setRequestReceiptListener(tradeRequest.getReceiptHandlerListener());

		//电子发票
		orderScanCode.setRequestPaperListener(tradeRequest.getRequestPaperListener());

		AipGlobalParams.mCurrentTrade=orderScanCode;
		// The scan flag is raised just before start, after the trade is recorded as current.
		AipGlobalParams.isWaitingCard=true;
		orderScanCode.start();
	}

}
