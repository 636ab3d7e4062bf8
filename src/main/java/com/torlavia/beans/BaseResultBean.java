/*
 * Wraps an operation's outcome as a success flag plus an optional message of any type. Each static
 * build method creates a new instance and sets success to true or false. Only the overloads taking
 * a string set msg; otherwise msg stays null.
 */
package com.torlavia.beans;

/**
 * 返回值javabean
 */
public class BaseResultBean {


    private boolean success;
    /*生成正确时的返回值*/
   public  static BaseResultBean buildSuccess(){
       BaseResultBean baseResultBean = new BaseResultBean();
       baseResultBean.setSuccess(true);
       return baseResultBean;
    }
    /*生成正确时的返回值*/
   
    public  static BaseResultBean buildSuccess(String msg){
       BaseResultBean baseResultBean = new BaseResultBean();
       baseResultBean.setMsg(msg);
       baseResultBean.setSuccess(true);
       return baseResultBean;
    }
    
     /*生成失败时的返回值*/
   public  static BaseResultBean buildError(){
       BaseResultBean baseResultBean = new BaseResultBean();
       baseResultBean.setSuccess(false);
       return baseResultBean;
    }
    /*生成失败时的返回值*/
    public static BaseResultBean buildError(String msg){
       BaseResultBean baseResultBean = new BaseResultBean();
       baseResultBean.setMsg(msg);
       baseResultBean.setSuccess(false);
       return baseResultBean;
    }
    
     /**
      * Declared as Object so setMsg can hold any value, though the builders above only ever store
      * a String.
      */
     private Object msg;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public Object getMsg() {
        return msg;
    }

    public void setMsg(Object msg) {
        this.msg = msg;
    }
}
