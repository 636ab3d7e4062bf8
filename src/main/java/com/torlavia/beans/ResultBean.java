/*
 * Adds a data payload to the base result. Static builders set the inherited success flag and,
 * depending on the overload, msg and data, each on a new object.
 */
package com.torlavia.beans;

/**
 * 带数据的返回值javabean
 */
public class ResultBean extends BaseResultBean{
   private Object data;
  public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
    /*生成正确时的返回值*/
  public  static ResultBean buildSuccessResultBean(){
       ResultBean resultBean = new ResultBean();
       resultBean.setSuccess(true);
       resultBean.setData(null);
       return resultBean;
    }
    
    /**
     * Overload choice matters here: buildSuccessResultBean("ok") binds to this method because no
     * single-String overload exists, so "ok" becomes data and msg stays null.
     */
    public  static ResultBean buildSuccessResultBean(Object data){
       ResultBean resultBean = new ResultBean();
       resultBean.setSuccess(true);
       resultBean.setData(data);
       return resultBean;
    }
    /*生成正确时的返回值*/
   
    public  static ResultBean buildSuccessResultBean(String msg,Object data){
       ResultBean resultBean = new ResultBean();
       resultBean.setMsg(msg);
       resultBean.setSuccess(true);
       resultBean.setData(data);
       return resultBean;
    }
    
     /*生成失败时的返回值*/
   public  static ResultBean buildErrorResultBean(){
       ResultBean resultBean = new ResultBean();
       resultBean.setSuccess(false);
       resultBean.setData(null);
       return resultBean;
    }
     /**
      * As on the success side, a lone String argument lands here as data, not as the message; use
      * the two-argument form to set msg.
      */
     public  static ResultBean buildErrorResultBean(Object data){
       ResultBean resultBean = new ResultBean();
       resultBean.setSuccess(false);
       resultBean.setData(data);
       return resultBean;
    }
   
    /*生成失败时的返回值*/
    public static ResultBean buildErrorResultBean(String msg,Object data){
       ResultBean resultBean = new ResultBean();
       resultBean.setMsg(msg);
       resultBean.setSuccess(false);
       resultBean.setData(data);
       return resultBean;
    }
    
}
