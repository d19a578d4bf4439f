/*
 * Builds a CommonGatewayClient from four services out of the registry given to the constructor,
 * each keyed by its class with an empty name, and returns it as a GatewayClient.
 */
package com.unity3d.services.core.di;

import com.ixvonix.lib.Function0;
import com.ixvonix.lib.Lambda;
import com.ixvonix.lib.Reflection;
import com.unity3d.ads.core.data.repository.SessionRepository;
import com.unity3d.ads.core.domain.HandleGatewayUniversalResponse;
import com.unity3d.ads.core.domain.SendDiagnosticEvent;
import com.unity3d.ads.gatewayclient.CommonGatewayClient;
import com.unity3d.ads.gatewayclient.GatewayClient;
import com.unity3d.services.core.network.core.HttpClient;

import org.jetbrains.annotations.NotNull;

final class ServiceProvider$initialize$1$132 extends Lambda<GatewayClient> implements Function0<GatewayClient> {
    /**
     * Registry that supplies every dependency on each invoke.
     */
    public final ServicesRegistry $this_registry;

    @Override
    @NotNull
    public final GatewayClient invoke() {
        // Java evaluates arguments left to right, so HttpClient is looked up first and
        // SessionRepository last; if any lookup or cast fails, the later ones never run and no
        // client is built.
        return new CommonGatewayClient((HttpClient) this.$this_registry.resolveService(new ServiceKey("", Reflection.kotlinClass(HttpClient.class))), (HandleGatewayUniversalResponse) this.$this_registry.resolveService(new ServiceKey("", Reflection.kotlinClass(HandleGatewayUniversalResponse.class))), (SendDiagnosticEvent) this.$this_registry.resolveService(new ServiceKey("", Reflection.kotlinClass(SendDiagnosticEvent.class))), (SessionRepository) this.$this_registry.resolveService(new ServiceKey("", Reflection.kotlinClass(SessionRepository.class))));
    }

    public ServiceProvider$initialize$1$132(ServicesRegistry registry) {
        super(0);
        this.$this_registry = registry;
    }
}
