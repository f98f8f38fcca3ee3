/*
 * Declares an empty class with no members, parameters or behavior.
 */
package com.pelleto.app.domain.usecases.data

class GetGendersListUseCase
