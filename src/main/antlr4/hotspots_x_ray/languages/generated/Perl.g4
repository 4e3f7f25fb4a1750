// Micro grammar for Perl: finds subs and their parameters, from signatures and from the usual
// unpacking of @_ ("my ($a, $b) = @_;", "my $a = shift;"); everything else is skipped.
grammar Perl;

@lexer::members {
    private final java.util.ArrayDeque<String> heredocs = new java.util.ArrayDeque<>();

    // After the line that opened heredocs, skips their bodies up to each closing label line.
    private void heredocBodies() {
        while (!heredocs.isEmpty() && _input.LA(1) != IntStream.EOF) {
            StringBuilder line = new StringBuilder();
            while (_input.LA(1) != '\n' && _input.LA(1) != IntStream.EOF) {
                line.appendCodePoint(_input.LA(1));
                getInterpreter().consume(_input);
            }
            if (_input.LA(1) == '\n') getInterpreter().consume(_input);
            if (line.toString().trim().equals(heredocs.peek())) heredocs.poll();
        }
    }
}

translationunit : (sub_definition | block | anything)* EOF ;

sub_definition : SUB NAME? signature? block ;

signature : LPAREN (function_param | ~(RPAREN | LPAREN | LBRACE | RBRACE))* RPAREN ;

function_param : VARIABLE ;

block : LBRACE (sub_definition | args_unpacking | block | ~(LBRACE | RBRACE))* RBRACE ;

args_unpacking : MY LPAREN (function_param | UNDEF) (COMMA (function_param | UNDEF))* RPAREN ASSIGN ARGS
               | MY one_arg ASSIGN (SHIFT | ARG_ELEMENT)
               ;

one_arg : VARIABLE ;

anything : ~(SUB | LBRACE | RBRACE) | RBRACE ;

SUB : 'sub' ;
MY : 'my' ;
SHIFT : 'shift' ;
UNDEF : 'undef' ;
ARGS : '@_' ;
ARG_ELEMENT : '$_[' [0-9]+ ']' ;

VARIABLE : [$@%] NAME ;
DOLLAR_HASH : '$#' ;

NAME : [a-zA-Z_] [a-zA-Z_0-9]* ( '::' [a-zA-Z_] [a-zA-Z_0-9]* )* ;

LPAREN : '(' ;
RPAREN : ')' ;
LBRACE : '{' ;
RBRACE : '}' ;
COMMA : ',' ;
ASSIGN : '=' ;

STRING : '"' ( '\\' . | ~["\\] )* '"'
       | '\'' ( '\\' . | ~['\\] )* '\''
       | '`' ( '\\' . | ~[`\\] )* '`'
       ;

HEREDOC : '<<' '~'? ( [a-zA-Z_] [a-zA-Z_0-9]* | [ \t]* ( '"' ~["\r\n]* '"' | '\'' ~['\r\n]* '\'' ) )
          { heredocs.add(getText().replaceAll("^<<~?[ \t]*['\"]?|['\"]$", "")); } ;

QUOTE_LIKE : ( 'q' [qwr]? | 'm' ) [ \t]* ( '(' ~[)]* ')' | '{' ~[}]* '}' | '[' ~[\]]* ']' | '/' ~[/]* '/' | '<' ~[>]* '>' | '|' ~[|]* '|' | '!' ~[!]* '!' ) ;

REGEX_MATCH : ( '=~' | '!~' ) [ \t]* ( ( 'm' | 'qr' )? '/' ( '\\' . | ~[/\\] )* '/'
                                      | ( 's' | 'tr' | 'y' ) '/' ( '\\' . | ~[/\\] )* '/' ( '\\' . | ~[/\\] )* '/'
                                      | ( 'm' | 's' ) '{' ~[}]* '}' ( [ \t]* '{' ~[}]* '}' )?
                                      | ( 'm' | 's' ) '#' ~[#]* '#' ( ~[#]* '#' )?
                                      ) ;

POD : [\r\n] '=' [a-zA-Z] .*? [\r\n] '=cut' ~[\r\n]* -> skip ;

DATA_SECTION : ( '__END__' | '__DATA__' ) .* -> skip ;

COMMENT : '#' ~[\r\n]* -> skip ;

WS : ( [ \t\r]+ | '\n' { heredocBodies(); } ) -> skip ;

OTHER : . ;
