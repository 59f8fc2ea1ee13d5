package auth;

import com.google.android.gms.common.api.Status;

public final class AuthTask extends AuthTaskBase {
    public final safeparcel.ParcelableBase request;
    public final int type;

    public AuthTask(credentials.PhoneCredential tokenParcel, String tokenSource) {
        super(2);
        this.type = 3;
        checks.Checks.checkNotNull(tokenParcel);
        this.request = new PhoneSignInRequest(tokenParcel, tokenSource);
    }

    @Override
    public final String getOperationName() {
        switch (this.type) {
            case 0:
                return "linkFederatedCredential";
            case 1:
                return "reauthenticateWithEmailLinkWithData";
            case 2:
                return "signInWithCredential";
            case 3:
            default:
                return "signInWithPhoneNumber";
        }
    }

    @Override
    public final void executeTask() {
        switch (this.type) {
            case 0:
                users.UserRecord response = UserFactory.create(this.accountData, this.tokenData);
                users.UserCallback result = (users.UserCallback) this.listener;
                result.onUserLoaded(this.userState, response);
                succeed(new users.UserResult(response));
                return;
            case 1:
                users.UserRecord response2 = UserFactory.create(this.accountData, this.tokenData);
                // Reauthentication must resolve to the user that is already signed in
                if (this.currentUser.getIdentifier().equalsIgnoreCase(response2.profile.identifier)) {
                    users.UserCallback result2 = (users.UserCallback) this.listener;
                    result2.onUserLoaded(this.userState, response2);
                    succeed(new users.UserResult(response2));
                    return;
                }
                Status status = new Status(null, 17024);
                fail(status);
                return;
            case 2:
                users.UserRecord response3 = UserFactory.create(this.accountData, this.tokenData);
                users.UserCallback result3 = (users.UserCallback) this.listener;
                result3.onUserLoaded(this.userState, response3);
                succeed(new users.UserResult(response3));
                return;
            case 3:
            default:
                users.UserRecord response4 = UserFactory.create(this.accountData, this.tokenData);
                users.UserCallback result4 = (users.UserCallback) this.listener;
                result4.onUserLoaded(this.userState, response4);
                succeed(new users.UserResult(response4));
                return;
        }
    }

    public AuthTask(credentials.Credential credential) {
        super(2);
        this.type = 0;
        this.request = AbstractMatcher.buildCredentialPayload(credential, (String) null);
    }

    public AuthTask(credentials.Credential credential, String tenantId) {
        super(2);
        this.type = 2;
        if (credential == null) {
            throw new NullPointerException("credential cannot be null");
        } else {
            this.request = new CredentialSignInRequest(AbstractMatcher.buildCredentialPayload(credential, tenantId));
        }
    }

    @Override
    public final void startAuth(completion.CompletionSource completionSource, RequestHelper helper) {
        switch (this.type) {
            case 0:
                this.taskCallback = new tasks.ResultCallback(this, completionSource);
                LinkRequest linkRequest = new LinkRequest(this.currentUser.getToken(), (CredentialPayload) this.request);
                ResponseCallbacks callbacks = this.responseCallbacks;
                checks.Checks.checkNotEmpty(linkRequest.token);
                checks.Checks.checkNotNull(linkRequest.payload);
                checks.Checks.checkNotNull(callbacks);
                dispatch.RequestExecutor executor = helper.executor;
                String token = linkRequest.token;
                CredentialPayload payload = linkRequest.payload;
                tasks.ResultCallback callback = new tasks.ResultCallback(callbacks, RequestHelper.callbackTarget);
                checks.Checks.checkNotEmpty(token);
                checks.Checks.checkNotNull(payload);
                executor.execute(token, new androidx.fragment.app.e0_2(executor, payload, callback, 3));
                return;
            case 1:
                this.taskCallback = new tasks.ResultCallback(this, completionSource);
                helper.reauthenticateWithEmailLink((EmailLinkRequest) this.request, this.responseCallbacks);
                return;
            case 2:
                this.taskCallback = new tasks.ResultCallback(this, completionSource);
                helper.signInWithCredential((CredentialSignInRequest) this.request, this.responseCallbacks);
                return;
            default:
                this.taskCallback = new tasks.ResultCallback(this, completionSource);
                helper.signInWithPhoneNumber((PhoneSignInRequest) this.request, this.responseCallbacks);
                return;
        }
    }

    public AuthTask(credentials.EmailLinkCredential credential) {
        super(2);
        this.type = 1;
        this.request = new EmailLinkRequest(credential);
    }
}
