/*
 * Checks the static builders of BaseResultBean and ResultBean. Success builders set isSuccess and
 * error builders clear it, while msg and data hold only what was passed and are null otherwise.
 */
package com.torlavia.beans;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class ResultBeanTest {

    @Test
    void baseBuildersSetSuccessAndMsg() {
        assertTrue(BaseResultBean.buildSuccess().isSuccess());
        assertNull(BaseResultBean.buildSuccess().getMsg());
        BaseResultBean error = BaseResultBean.buildError("失败");
        assertFalse(error.isSuccess());
        assertEquals("失败", error.getMsg());
        assertFalse(BaseResultBean.buildError().isSuccess());
        assertEquals("ok", BaseResultBean.buildSuccess("ok").getMsg());
    }

    @Test
    void resultBuildersCarryData() {
        ResultBean success = ResultBean.buildSuccessResultBean("ok", 5);
        assertTrue(success.isSuccess());
        assertEquals("ok", success.getMsg());
        assertEquals(5, success.getData());
        // With one argument, buildSuccessResultBean takes it as data.
        assertEquals("d", ResultBean.buildSuccessResultBean("d").getData());
        assertNull(ResultBean.buildSuccessResultBean().getData());

        // A single argument to buildErrorResultBean is taken as data, not as a message, so msg
        // stays null.
        ResultBean error = ResultBean.buildErrorResultBean(7);
        assertFalse(error.isSuccess());
        assertNull(error.getMsg());
        assertEquals(7, error.getData());
        // With two arguments, the first one is the message.
        assertEquals("bad", ResultBean.buildErrorResultBean("bad", null).getMsg());
        assertFalse(ResultBean.buildErrorResultBean().isSuccess());
    }
}
