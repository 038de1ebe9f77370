/*
 * Public counters and a button flag, which default to 0 and false.
 */
package com.quavanor.nh.ddxf.option.output.project;

public class ProjectDetailIcon {
    public int toBeHandleReferralNum;
    public int toBeHandleGuideNum;
    public boolean showHandoverButton;
}
