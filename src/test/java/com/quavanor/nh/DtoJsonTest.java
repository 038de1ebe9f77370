/*
 * Parses fixed JSON strings with a plain Gson into backend DTOs and checks the mapped values. The
 * inputs cover the generic page wrappers, a derived direction text, a list of subclasses that must
 * parse at all, and a project name. No Android runtime is involved.
 */
package com.quavanor.nh;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavanor.nh.ddxf.constant.PageBusinessResultOutput;
import com.quavanor.nh.ddxf.constant.PageResultOutput;
import com.quavanor.nh.ddxf.option.myminiprogram.ProjectBriefDetailResp;
import com.quavanor.nh.ddxf.option.output.business.StoreInfo;
import com.quavanor.nh.ddxf.option.output.circle.CommentOutput;
import com.quavanor.nh.ddxf.option.output.circle.HouseCircleOutput;
import com.quavanor.nh.ddxf.option.output.circle.MessageOutput;
import com.quavanor.nh.ddxf.option.output.customer.RecordTemplateOutput;
import com.quavanor.nh.ddxf.option.output.flow.BankEntity;
import com.quavanor.nh.ddxf.option.output.order.ConfirmReceiptRefundDetailOutput;
import com.quavanor.nh.ddxf.option.output.order.OrderBaseOutput;
import com.quavanor.nh.ddxf.option.output.ticket.TicketDetailResp;
import com.quavanor.nh.ddxf.pojo.order.OrderAgent;
import com.quavanor.nh.ddxf.pojo.order.OrderDetail;
import com.quavanor.nh.trade.api.resp.ReceiptTicketDetailDtoResp;

import org.junit.Test;

/**
 * The backend's JSON has to map onto the DTOs the way Gson reads them.
 */
public class DtoJsonTest {
    /**
     * One default Gson shared by all tests, with no custom adapters or naming policy.
     */
    private final Gson gson = new Gson();

    @Test
    public void pageReplyMapsRowsAndTotal() {
        // The TypeToken subclass keeps the generic argument, so pageData rows become StoreInfo
        // objects instead of maps.
        PageResultOutput<StoreInfo> page = gson.fromJson(
                "{\"pageInfo\":{\"total\":2},\"pageData\":[{\"storeId\":7,\"name\":\"门店A\"}]}",
                new TypeToken<PageResultOutput<StoreInfo>>() {}.getType());
        // total is read from pageInfo, so it is 2 although only one row is sent.
        assertEquals(2, page.getPageInfo().getTotal());
        assertEquals("门店A", page.getPageData().get(0).getName());

        PageBusinessResultOutput<StoreInfo> budgets = gson.fromJson(
                "{\"pageInfo\":{\"total\":1,\"remainBudget\":500},\"pageData\":[]}",
                new TypeToken<PageBusinessResultOutput<StoreInfo>>() {}.getType());
        // The business page's pageInfo also carries remainBudget, read as a Long; here it is 500
        // alongside an empty pageData.
        assertEquals(Long.valueOf(500), budgets.getPageInfo().getRemainBudget());
    }

    @Test
    public void directionNameGivesItsText() {
        ConfirmReceiptRefundDetailOutput detail =
                gson.fromJson("{\"direction\":\"INCOMING\"}", ConfirmReceiptRefundDetailOutput.class);
        // getDirectionDesc derives its text from the direction field: INCOMING gives 收.
        assertEquals("收", detail.getDirectionDesc());
    }

    /** Gson refuses a class whose superclass declares a field of the same name. */
    @Test
    public void subclassesOfWrittenClassesMapWithoutClashes() {
        Class<?>[] subclasses = {HouseCircleOutput.class, CommentOutput.class, MessageOutput.class,
                RecordTemplateOutput.class, OrderDetail.class, OrderAgent.class, TicketDetailResp.class,
                ReceiptTicketDetailDtoResp.class, OrderBaseOutput.class, BankEntity.class};
        // Nothing is asserted: each class passes as long as parsing an empty object throws
        // nothing.
        for (Class<?> c : subclasses) {
            gson.fromJson("{}", c);
        }
    }

    @Test
    public void storeProjectKeepsItsName() {
        ProjectBriefDetailResp project =
                gson.fromJson("{\"projectId\":1001,\"projectName\":\"滨江花园\"}", ProjectBriefDetailResp.class);
        // projectId is sent too, but only the name is checked.
        assertEquals("滨江花园", project.getProjectName());
    }
}
