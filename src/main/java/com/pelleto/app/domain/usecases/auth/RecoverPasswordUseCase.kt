package com.pelleto.app.domain.usecases.auth

import com.pelleto.app.domain.repositories.mt.MTRepository

class RecoverPasswordUseCase(private val repository : MTRepository) {}
