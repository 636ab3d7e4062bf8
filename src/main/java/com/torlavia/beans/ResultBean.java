package com.torlavia.beans;

/**
 * 带数据的返回值javabean
 */
public class ResultBean extends BaseResultBean{
   private Object data;
  /**
   * Holds the payload; the no-argument builders store null explicitly.
   */
  public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
    /*生成正确时的返回值*/
  public  static ResultBean buildSuccessResultBean(){
       ResultBean baseResultBean = new ResultBean();
       baseResultBean.setSuccess(true);
       baseResultBean.setData(null);
       return baseResultBean;
    }
    
    public  static ResultBean buildSuccessResultBean(Object data){
       ResultBean baseResultBean = new ResultBean();
       baseResultBean.setSuccess(true);
       baseResultBean.setData(data);
       return baseResultBean;
    }
    /*生成正确时的返回值*/
   
    public  static ResultBean buildSuccessResultBean(String msg,Object data){
       ResultBean baseResultBean = new ResultBean();
       baseResultBean.setMsg(msg);
       baseResultBean.setSuccess(true);
       baseResultBean.setData(data);
       return baseResultBean;
    }
    
     /*生成失败时的返回值*/
   public  static ResultBean buildErrorResultBean(){
       ResultBean baseResultBean = new ResultBean();
       baseResultBean.setSuccess(false);
       baseResultBean.setData(null);
       return baseResultBean;
    }
     /**
      * Only data is set on this error overload; msg stays null.
      */
     public  static ResultBean buildErrorResultBean(Object data){
       ResultBean baseResultBean = new ResultBean();
       baseResultBean.setSuccess(false);
       baseResultBean.setData(data);
       return baseResultBean;
    }
   
    /*生成失败时的返回值*/
    public static ResultBean buildErrorResultBean(String msg,Object data){
       ResultBean baseResultBean = new ResultBean();
       baseResultBean.setMsg(msg);
       baseResultBean.setSuccess(false);
       baseResultBean.setData(data);
       return baseResultBean;
    }
    
}
