/*
 * Wraps a list of DeploymentPersonnelBean entries; the class has getters only.
 */
package com.calnovia.manage._comm.entity.result;

import com.calnovia.manage._comm.entity.bean.DeploymentPersonnelBean;
import java.io.Serializable;
import java.util.List;

public class DeploymentPersonnelListResult implements Serializable {

    private List<DeploymentPersonnelBean> list;

    public List<DeploymentPersonnelBean> getList() { return list; }
}
