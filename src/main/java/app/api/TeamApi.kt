package app.api

interface TeamApi
