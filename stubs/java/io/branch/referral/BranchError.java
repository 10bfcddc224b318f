// Stand-in for Branch's Android link library (io.branch.referral.BranchError), which no registry
// serves: the error that a link session ends with; the stand-in Branch never makes one.
package io.branch.referral;

public final class BranchError {
    public final String message;

    public BranchError(String message) {
        this.message = message;
    }
}
