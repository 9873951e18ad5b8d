package app.api

interface ParticipantApi
