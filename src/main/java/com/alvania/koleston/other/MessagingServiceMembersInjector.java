/*
 * Assigns the repository to the service's package-private apiClient field.
 */
package com.alvania.koleston.other;

import app.repository.KolestonRepository;

public final class MessagingServiceMembersInjector {
    public static void inject(KolestonFirebaseMessagingService instance, KolestonRepository repository) {
        instance.apiClient = repository;
    }
}
