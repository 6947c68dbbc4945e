/*
 * The response's data object, holding the reward module, the share content and the warning text.
 * The activity hides the warning only when it equals "false".
 */
package in.wellerio.reseller.refer_and_earn;

public class ReferNEarn {

    private Share share;

    public Share getShare() {
        return share;
    }

    public void setShare(Share share) {
        this.share = share;
    }

    private String warning;

    public Module getModule() {
        return module;
    }

    public void setModule(Module module) {
        this.module = module;
    }

    private Module module;

    public String getWarning() {
        return warning;
    }

    public void setWarning(String warning) {
        this.warning = warning;
    }
}
