/*
 * Wraps a SearchApi in a dynamic proxy. Calls without @ProtectedResource go straight to the
 * Retrofit implementation; protected calls get a token refresh first. For those, the proxy
 * refreshes through the shared AccountsApiOAuth2AccessTokenManager, puts the token into the
 * ApiClientConfigurationProvider that SearchApiRequestInterceptor reads headers from, and then
 * makes the call. If an error requires re-login, it marks the stored token expired and runs the
 * whole sequence once more.
 */
package com.jalrenia.memberarea.network.search;

import android.content.Context;

import com.jalrenia.memberarea.network.accounts.models.AccountsApiError;
import com.jalrenia.memberarea.network.accounts.oauth2.AccountsApiOAuth2AccessTokenManager;
import com.jalrenia.network.ApiClientConfigurationProvider;
import com.jalrenia.util.CalendarUtils;
import com.jalrenia.util.dependency.ApiDependencyConfiguration;

import de.rheinfabrik.heimdall.OAuth2AccessToken;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public final class SearchApiProxyFactory {
    public static SearchApiProxy createProxy(final Context context, final SearchApi api) {
        return (SearchApiProxy) Proxy.newProxyInstance(
            SearchApiProxy.class.getClassLoader(),
            new Class<?>[] {
                SearchApiProxy.class
            },
            new InvocationHandler() {
                @Override
                public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                    // Methods without the marker are forwarded unchanged.
                    if (!method.isAnnotationPresent(ProtectedResource.class)) {
                        return invokeRemote(method, args);
                    }

                    // true permits one re-login retry; the retry itself passes false.
                    return invokeWithAuth(method, args, true);
                }

                final Observable<Object> invokeRemote(Method method, Object[] args) {
                    Observable<Object> observable;

                    try {
                        // Any exception from the reflective call, including one thrown by the
                        // implementation, becomes an error Observable instead of escaping
                        // invoke().
                        observable = (Observable<Object>) method.invoke(api, args);
                    } catch (Exception e) {
                        observable = Observable.error(e);
                    }

                    return observable;
                }

                // Refreshes the access token before the call; on a re-login error the stored token
                // is expired and the call is retried once.
                @SuppressWarnings("unchecked")
                final Observable<?> invokeWithAuth(final Method method, final Object[] args, final boolean allowRelogin) {
                    // Looked up on every protected call, so the current token manager and
                    // configuration provider are used.
                    ApiDependencyConfiguration dependencyConfiguration =
                            ApiDependencyConfiguration.getInstance(context);
                    final AccountsApiOAuth2AccessTokenManager tokenManager =
                            dependencyConfiguration.getAccessTokenManager();
                    final ApiClientConfigurationProvider apiClientConfProvider =
                            dependencyConfiguration.getApiClientConfigurationProvider();

                    // The remote call is only made inside flatMap, after the token Single has
                    // emitted.
                    return tokenManager.refreshAccessToken()
                        .toObservable()
                        .doOnNext(new Action1<OAuth2AccessToken>() {
                            @Override
                            public void call(OAuth2AccessToken token) {
                                // This must run before invokeRemote, so the interceptor puts this
                                // token into the request's header.
                                apiClientConfProvider.setAccessToken(token);
                            }
                        })
                        .flatMap(new Func1<OAuth2AccessToken, Observable<?>>() {
                            @Override
                            public Observable<?> call(OAuth2AccessToken token) {
                                return invokeRemote(method, args);
                            }
                        })
                        .onErrorResumeNext(new Func1<Throwable, Observable<?>>() {
                            @Override
                            public Observable<?> call(Throwable throwable) {
                                Observable<?> result;

                                // An error from either the refresh or the call itself is checked
                                // here. Errors that don't require re-login pass through unchanged.
                                if (AccountsApiError.from(throwable).requiresReLogin()) {
                                    // On the second attempt nothing is retried:
                                    // tokenManager.getStorage().removeAccessToken() runs and the original error is
                                    // returned. A protected call is therefore tried at most twice.
                                    if (!allowRelogin) {
                                        tokenManager.getStorage().removeAccessToken();

                                        result = Observable.error(throwable);
                                    } else {
                                        result = tokenManager.getStorage().getStoredAccessToken().toObservable()
                                            .map(new Func1<OAuth2AccessToken, OAuth2AccessToken>() {
                                                @Override
                                                public OAuth2AccessToken call(OAuth2AccessToken token) {
                                                    // Mark the stored token as expired so that it gets refreshed.
                                                    token.expirationDate = CalendarUtils.getSecondBeforeNow();
                                                    return token;
                                                }
                                            })
                                            .doOnNext(new Action1<OAuth2AccessToken>() {
                                                @Override
                                                public void call(OAuth2AccessToken token) {
                                                    // doOnNext stores the expired token before flatMap
                                                    // starts the retry, so the retry's
                                                    // refreshAccessToken finds it in storage.
                                                    tokenManager.getStorage().storeAccessToken(token);
                                                }
                                            })
                                            .flatMap(new Func1<OAuth2AccessToken, Observable<?>>() {
                                                @Override
                                                public Observable<?> call(OAuth2AccessToken token) {
                                                    return invokeWithAuth(method, args, false);
                                                }
                                            });
                                    }
                                } else {
                                    result = Observable.error(throwable);
                                }

                                return result;
                            }
                        });
                }
            }
        );
    }

    /**
     * Interface the proxy implements; because it extends SearchApi, createApi can return it as a
     * SearchApi.
     */
    public interface SearchApiProxy extends SearchApi {
    }
}
